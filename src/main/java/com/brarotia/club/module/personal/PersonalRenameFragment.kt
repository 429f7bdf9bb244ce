/*
 * Lets the user edit a title held in an activity-scoped ChatViewModel and submit it through
 * rename. On success it tracks a SetRemark event and navigates back. The input starts with the
 * current title and is limited by MaxByteLengthFilter(32). Submitting unchanged text goes straight
 * back without calling rename.
 */
package com.brarotia.club.module.personal

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.ActivityPublishBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.brarotia.club.R
import com.brarotia.club.module.comment.dialog.MaxByteLengthFilter
import com.brarotia.club.module.personal.viewmodel.ChatViewModel
import com.brarotia.club.utils.AppHelper
import com.brarotia.core.mvvm.base.DataBindingFragment

class PersonalRenameFragment : DataBindingFragment<ActivityPublishBinding>()  {
    override fun getLayoutId(): Int = R.layout.fragment_rename
    override fun onBack() {
        KeyboardUtils.hideSoftInput(binding.etContent)
        // navigateUp returns false when there is no back-stack entry to pop, so the host activity
        // is finished instead of leaving the user on this screen.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    /**
     * Scoping to the activity shares the title, ids and page state with other fragments hosted by
     * the same activity.
     */
    private val viewModel by viewModels<ChatViewModel>({ requireActivity() }) { viewModelFactory }

    override fun bindView(binding: ActivityPublishBinding) {
        binding.toolbar.setNavigationOnClickListener { onBack() }
        binding.etContent.filters = arrayOf(MaxByteLengthFilter(32))
        binding.etContent.setText(viewModel.title.value)
        binding.tvPublish.setOnClickListener {
            val content = binding.etContent.text.toString()
            if (content == viewModel.title.value) {
                onBack()
                return@setOnClickListener
            }
            viewModel.rename(content) {
                AppHelper.trackEvent(
                    "SetRemark",
                    mapOf(
                        "club_id" to (viewModel.clubId ?: ""),
                        "artist_id" to (viewModel.chatroomId ?: ""),
                        "alias_text" to content
                    )
                )
                onBack()
            }
        }

        binding.ivBack.setOnClickListener {
            // This button clears the input rather than navigating back.
            binding.etContent.setText("")
        }

    }

    override fun initData() {
        viewModel.open = true
        viewModel.pageState.value = 5
    }
}
