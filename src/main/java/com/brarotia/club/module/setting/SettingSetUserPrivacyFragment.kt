/*
 * Shows four privacy switches and keeps them in step with the social profile's visibility flags.
 * bindView wires each switch to flip its own selected state, write the opposite value into the
 * matching flag on the activity-scoped edit view model, and call onChangeSetting to send the
 * change. It then loads the current user info through the activity-scoped social view model and
 * sets each switch from it, doing nothing when the info is null.
 */
package com.brarotia.club.module.setting

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.MenuGridBinding
import com.brarotia.club.R
import com.brarotia.club.module.setting.viewmodel.SocialEditViewModel
import com.brarotia.club.module.setting.viewmodel.SocialViewModel
import com.brarotia.core.mvvm.base.DataBindingFragment

class SettingSetUserPrivacyFragment : DataBindingFragment<MenuGridBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_set_user_privacy
    }
    /**
     * Pops this fragment's back stack; when there is nothing left to pop, the host activity is
     * closed instead.
     */
    override fun onBack() {
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    override fun bindView(binding: MenuGridBinding) {
        binding.toolbar.setNavigationOnClickListener {
            onBack()
        }

        binding.iconOne.setOnClickListener {
            // The view is flipped first, so the stored flag is its new state inverted: a switch
            // going from unselected to selected stores false.
            it.isSelected = !it.isSelected
            socialEditViewModel.followingIsPublic.value = !it.isSelected
            onChangeSetting()
        }
        binding.iconTwo.setOnClickListener {
            it.isSelected = !it.isSelected
            socialEditViewModel.followersIsPublic.value = !it.isSelected
            onChangeSetting()
        }
        binding.iconFour.setOnClickListener {
            it.isSelected = !it.isSelected
            socialEditViewModel.postTabIsPublic.value = !it.isSelected
            onChangeSetting()
        }
        binding.iconThree.setOnClickListener {
            it.isSelected = !it.isSelected
            socialEditViewModel.likeTabIsPublic.value = !it.isSelected
            onChangeSetting()
        }

        // A selected switch means the item is not public
        socialViewModel.fetchSocialUserInfo {info ->
            info ?: return@fetchSocialUserInfo
            binding.iconOne.isSelected = !info.interactions.following.is_public
            binding.iconTwo.isSelected = !info.interactions.followers.is_public
            // The like and post tabs map crosswise: iconThree follows the like tab and iconFour
            // the post tab, matching the click handlers above.
            binding.iconThree.isSelected = !info.tab_visible.like
            binding.iconFour.isSelected = !info.tab_visible.post
        }
    }

    override fun initData() {
    }

    // Shared with the host activity
    private val socialViewModel by viewModels<SocialViewModel>({ requireActivity() }) { viewModelFactory }
    private val socialEditViewModel by viewModels<SocialEditViewModel>({ requireActivity() }) { viewModelFactory }
    /**
     * Nothing here reacts to the update's result, so the switches are not reset from it.
     */
    private fun onChangeSetting() {
        socialEditViewModel.updatePrivacySetting {

        }
    }
}
