/*
 * Lets the user pick topic labels from a paged list of hot discussion topics and hands the picked
 * labels back to the calling activity. The starting picks come from the arguments. They fill
 * selectedLabels and the adapter's preselected IDs, and the adapter's selection callback keeps
 * them in step after that. The view model is shared with the host activity, and initData's
 * auto-refresh starts the first fetch through the refresh listener. Tapping hintText returns the
 * current picks as the result, and tapping titleText opens topic creation and reloads the list
 * when that screen reports success.
 */
package com.brarotia.club.module.topic

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.databinding.HotDiscussionFragmentBinding
import com.drakeet.multitype.MultiTypeAdapter
import com.brarotia.club.R
import com.brarotia.club.module.topic.response.TopicLabelBean
import com.brarotia.club.module.topic.viewmodel.HotDiscussionTopicViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.core.mvvm.base.DataBindingFragment
import adapter.SelectableTopicAdapter
import logging.Logger

/**
 * 选择话题界面
 * */
class SelectHotTopicDiscussionFragment :
    DataBindingFragment<HotDiscussionFragmentBinding>() {

    /**
     * Registered as a property initializer, so it exists before the fragment starts, as
     * registerForActivityResult requires. A RESULT_OK from the creation screen re-runs the refresh
     * so the new topic can appear.
     */
    private val pickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                binding.refreshLayout.autoRefresh()
            }
        }

    /**
     * Scoped to the activity, and the factory cast means the host must be a
     * SelectHotTopicDiscussionActivity or the first access throws.
     */
    private val viewModel by viewModels<HotDiscussionTopicViewModel>(
        { requireActivity() }
    ) {
        (requireActivity() as SelectHotTopicDiscussionActivity).viewModelFactory
    }

    private val topicAdapter = MultiTypeAdapter()

    /**
     * Labels picked so far: this list is sent back as the result, and whether it is empty decides
     * whether hintText is enabled.
     */
    private val selectedLabels = ArrayList<TopicLabelBean>()

    override fun bindView(binding: HotDiscussionFragmentBinding) {
        binding.viewModel = viewModel
        arguments?.run {
            // getInt yields 0 when the key is absent, so a missing club id is stored as 0.
            val clubId = getInt("key_club_id")
            // The extra must be an ArrayList whose items are TopicLabelBean, or the casts throw.
            getSerializable("key_select_ids")?.let {
                (it as ArrayList<*>).forEach { label ->
                    selectedLabels.add(label as TopicLabelBean)
                }
            }
            Logger.e("arguments:club_id=${clubId}")
            viewModel.clubId.value = clubId
        }
        binding.toolbar.setNavigationOnClickListener {
            onBack()
        }
        binding.hintText.setOnClickListener {
            Logger.e("setResult:selected_ids=${selectedLabels}")
            val intent = Intent()
            intent.putExtra("key_select_ids", selectedLabels)
            requireActivity().setResult(Activity.RESULT_OK, intent)
            requireActivity().finish()
        }
        binding.titleText.setOnClickListener {
            ActivityNavigator.startCreateTopicForResult(requireActivity(), pickerLauncher)
        }

        binding.refreshLayout.setOnRefreshListener {
            // Passes false here and true for load-more. hasMore chooses between the normal finish
            // and the no-more-data finish, so the footer stops asking for pages once the list is
            // exhausted.
            viewModel.fetchHotDiscussionTopics(false) { _, hasMore ->
                updateConfirmButton()
                if (hasMore) {
                    binding.refreshLayout.finishRefresh()
                } else {
                    binding.refreshLayout.finishRefreshWithNoMoreData()
                }
            }
        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.fetchHotDiscussionTopics(true) { _, hasMore ->
                updateConfirmButton()
                if (hasMore) {
                    binding.refreshLayout.finishLoadMore()
                } else {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }

        topicAdapter.register(
            TopicLabelBean::class.java,
            SelectableTopicAdapter(
                ArrayList(selectedLabels.map { it.id }),
                // 选中变化实时刷新按钮状态
                { isSelected, position, selectedLabel ->
                    if (isSelected) selectedLabels.add(selectedLabel)
                    else selectedLabels.remove(selectedLabel)
                    updateConfirmButton()
                }
            )
        )
        binding.recyclerView.adapter = topicAdapter
    }

    private fun updateConfirmButton() {
        binding.hintText.isEnabled = selectedLabels.isNotEmpty()
    }

    override fun onBack() {
        requireActivity().finish()
    }

    override fun getLayoutId(): Int = R.layout.fragment_select_hot_topic_discussion

    override fun initData() {
        binding.refreshLayout.autoRefresh()
    }
}
