/*
 * Shows the user's profile header and a list of joined club accounts, and taps on either open the
 * social user-info screen. initData asks the activity-scoped view model to fetch all club
 * accounts. bindView observes the clubAccounts, userInfo and emptyViewVisibility LiveData, and
 * each observer passes its value to a top-level helper that writes into the binding. Leaving the
 * start destination posts SettingFinishEvent before the activity is finished.
 */
package com.brarotia.club.module.setting

import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.drakeet.multitype.MultiTypeAdapter
import com.brarotia.club.R
import com.brarotia.club.module.setting.binder.JoinedClubInfoItemBinder
import com.brarotia.club.module.setting.viewmodel.SettingCollectionPersonalInfoViewModel
import com.brarotia.club.utils.XPopUtils
import com.brarotia.club.utils.bindItems
import com.brarotia.club.utils.bindVisible
import com.brarotia.core.mvvm.base.DataBindingFragment
import com.brarotia.core.network.vo.Resource
import com.brarotia.core.user.UserInfoBean
import app.databinding.SettingPersonalInfoBinding
import event.SettingFinishEvent
import app.image.buildResizedUrl
import app.image.loadCircleImage
import model.JoinedClubInfo
import app.util.dp
import org.greenrobot.eventbus.EventBus

class SettingCollectionPersonalInfoFragment : DataBindingFragment<SettingPersonalInfoBinding>() {
    private val viewModel by viewModels<SettingCollectionPersonalInfoViewModel>({ requireActivity() }) { getViewModelFactory() }
    private val adapter = MultiTypeAdapter()

    override fun onBack() {
        if (!this.findNavController().navigateUp()) {
            // The event is posted before finish(), so EventBus subscribers are told while this
            // activity is still alive.
            EventBus.getDefault().post(SettingFinishEvent())
            requireActivity().finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_setting_collection_personal_info
    }

    override fun bindView(binding: SettingPersonalInfoBinding) {
        // Gives the view model to the layout's data-binding expressions.
        binding.setSettingViewModel(viewModel)
        binding.toolbar.setNavigationOnClickListener {
            onBack()
        }

        binding.container.setOnClickListener {
            // The header tap passes 0 as the first argument and null as the last. Missing user
            // info falls back to empty strings, and the avatar URL is resized to a 40dp square.
            val direction =
                SocialUserInfoDirections.createAction(
                    0,
                    viewModel.userInfo.value?.data?.user_info?.name ?: "",
                    buildResizedUrl(
                        viewModel.userInfo.value?.data?.user_info?.avatar?.url_pattern ?: "",
                        40.dp,
                        40.dp,
                    ),
                    null,
                )
            findNavController().navigate(direction)
        }
        binding.editImage.setOnClickListener {
            XPopUtils.showTitledConfirmDialog(
                requireContext(),
                R.string.multi_club_hint,
                onConfirm = {},
                confirmText = R.string.i_known,
                isSingleButton = true,
            )
        }

        // The item binder's callback supplies the three values, which are forwarded unchanged,
        // with null as the last argument just as for the header.
        adapter.register(JoinedClubInfo::class.java, JoinedClubInfoItemBinder {
            img, text, url ->
            val direction =
                SocialUserInfoDirections.createAction(img, text, url, null)
            findNavController().navigate(direction)
        })
        binding.itemList.adapter = adapter
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are not stacked when it is recreated.
        viewModel.clubAccounts.observe(viewLifecycleOwner) {
            updateList(binding, it)
        }
        viewModel.userInfo.observe(viewLifecycleOwner) {
            updateUserInfo(binding, it)
        }
        viewModel.emptyViewVisibility.observe(viewLifecycleOwner) {
            updateLoadingVisibility(binding, it)
        }
    }

    override fun initData() {
        viewModel.fetchAllClubAccountInfo()
    }
}

private fun updateList(binding: SettingPersonalInfoBinding, list: List<Any?>) {
    // Null entries are dropped before binding, so the adapter never receives a null item.
    binding.itemList.bindItems(list.filterNotNull())
}

private fun updateUserInfo(binding: SettingPersonalInfoBinding, resource: Resource<UserInfoBean>) {
    // The URL is sized from the view's current width and height. Before layout both are 0, and
    // that 0 is what buildResizedUrl receives.
    binding.avatarImage.loadCircleImage(
        buildResizedUrl(
            resource.data?.user_info?.avatar?.url_pattern ?: "",
            binding.avatarImage.width,
            binding.avatarImage.height,
        ),
        R.mipmap.ic_default_avatar,
    )
    // A null name clears the text.
    binding.nameText.text = resource.data?.user_info?.name
}

/**
 * Only GONE hides saveText and only VISIBLE shows it. Null, INVISIBLE or any other value leaves
 * its visibility unchanged.
 */
private fun updateLoadingVisibility(binding: SettingPersonalInfoBinding, hide: Int?) {
    if (hide == View.GONE) {
        binding.saveText.bindVisible(false)
    }
    if (hide == View.VISIBLE) {
        binding.saveText.bindVisible(true)
    }
}
