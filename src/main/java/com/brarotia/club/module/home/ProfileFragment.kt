/*
 * Shows the signed-in user's profile screen: avatar, name, ID, level badge, interaction counts,
 * order and settings shortcuts, and a two-page social pager. Pull-to-refresh drives loading: it
 * asks the fragment-scoped SocialViewModel for the social profile, kept in socialUserInfo for the
 * QR-scan launch, and asks the activity-shared ProfileViewModel to reload user details, which then
 * reach the views through LiveData observers set in bindView. The tab buttons and the ViewPager2
 * stay in step through updateTabSelection, whether the page changes by a tap or by a swipe.
 */
package com.brarotia.club.module.home

import android.os.Bundle
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context.CLIPBOARD_SERVICE
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.databinding.ProfileBaseBinding
import app.image.buildResizedUrl
import app.util.DensityUtils
import app.util.PermissionUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.LanguageUtils
import com.brarotia.club.R
import com.brarotia.club.module.home.adapter.SocialPagerAdapter
import com.brarotia.club.module.home.viewmodel.ProfileViewModel
import com.brarotia.club.module.setting.response.SocialUserInfoBean
import com.brarotia.club.module.setting.viewmodel.SocialViewModel
import com.brarotia.club.module.webview.WebViewActivity
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.club.utils.XPopUtils
import com.brarotia.club.utils.BindingAdapters.bindVisible
import com.brarotia.core.mvvm.base.DataBindingFragment
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class ProfileFragment : DataBindingFragment<ProfileBaseBinding>() {

    /**
     * Stays null until the first fetchSocialUserInfo callback returns, so a scan launched before
     * then passes a null user id and empty name and avatar strings.
     */
    private var socialUserInfo: SocialUserInfoBean? = null

    // Shared with the host activity
    private val profileViewModel: ProfileViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Unlike profileViewModel, this one is scoped to the fragment and is recreated along with it.
     */
    private val socialViewModel: SocialViewModel by viewModels(factoryProducer = { viewModelFactory })

    /**
     * Fires for swipes as well as for setCurrentItem calls, so the tab highlight follows every
     * page change.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            updateTabSelection(position)
        }
    }

    override fun onBack() {
        // navigateUp returns false when there is no destination to pop back to, and only then is
        // the whole host activity finished.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }
    override fun getLayoutId(): Int = R.layout.fragment_profile

    @SuppressLint("NotifyDataSetChanged")
    override fun bindView(binding: ProfileBaseBinding) {
        binding.setViewModel(profileViewModel)
        binding.lifecycleOwner = this
        // Indexed directly by levelValue: level 3 shows ic_profile_level_3. Level 0 hides the
        // badge, so the -1 at index 0 is never read.
        val levelIcons = listOf<Int>(
            -1,
            R.mipmap.ic_profile_level_1,
            R.mipmap.ic_profile_level_2,
            R.mipmap.ic_profile_level_3,
            R.mipmap.ic_profile_level_4,
            R.mipmap.ic_profile_level_5,
            R.mipmap.ic_profile_level_6,
            R.mipmap.ic_profile_level_7,
            R.mipmap.ic_profile_level_8
        )
        profileViewModel.levelValue.observe(viewLifecycleOwner) {
            if (it == 0) {
                bindVisible(binding.userLevel, false)
            } else {
                bindVisible(binding.userLevel, true)
                binding.userLevel.setImageResource(levelIcons[it])
            }
        }
        setupViewPager(binding)
        binding.rootLayout.setOnRefreshListener {
            // Stores the result only through this callback, so socialUserInfo keeps its previous
            // value until a fetch delivers a new one.
            socialViewModel.fetchSocialUserInfo {
                this@ProfileFragment.socialUserInfo = it
            }
            profileViewModel.fetchUserDetails({ }, { })
            // Ends the refresh animation right after the requests are started, without waiting for
            // their callbacks.
            binding.rootLayout.finishRefresh()
        }
        binding.btnService.setOnClickListener {
            ActivityNavigator.startWebView(
                requireContext(),
                DeviceSettings.getFeedBackUrl()
            )
        }
        binding.itemPrivacySettings.setOnClickListener {
            ActivityNavigator.startCollection(
                requireContext()
            )
        }
        binding.itemDownloadManager.setOnClickListener {
            ActivityNavigator.startKmmDownload(
                requireContext()
            )
        }
        binding.itemToPay.setOnClickListener {
            ActivityNavigator.startWebView(
                requireContext(), WebViewActivity.orderListWithTabUrl("wait_pay")
            )
        }
        binding.itemToDeliver.setOnClickListener {
            ActivityNavigator.startWebView(
                requireContext(), WebViewActivity.orderListWithTabUrl("wait_delivery")
            )
        }
        binding.itemToReceive.setOnClickListener {
            ActivityNavigator.startWebView(
                requireContext(), WebViewActivity.orderListWithTabUrl("wait_receive")
            )
        }
        binding.itemRefund.setOnClickListener {
            ActivityNavigator.startWebView(
                requireContext(), WebViewActivity.orderListWithTabUrl("refund")
            )
        }
        binding.itemAllOrders.setOnClickListener {
            ActivityNavigator.startWebView(
                requireContext(),
                WebViewActivity.orderListWithTabUrl("all")
            )
        }
        binding.ivAvatar.setOnClickListener {
            ActivityNavigator.startSocialUserInfo(
                requireActivity(), null
            )
        }
        binding.tvUserName.setOnClickListener {
            ActivityNavigator.startSocialUserInfo(
                requireActivity(), null
            )
        }
        profileViewModel.getUserInfoLiveData().observe(viewLifecycleOwner) {

            // A missing avatar or decoration pattern becomes an empty string before resizing, and
            // both images are requested at 108 dp square.
            binding.ivAvatar.setAvatar(
                "",
                buildResizedUrl(
                    it.data?.user_info?.avatar?.url_pattern ?: "",
                    DensityUtils.dpToPx(108),
                    DensityUtils.dpToPx(108)
                ),
                "",
                buildResizedUrl(
                    it.data?.user_info?.avatar_decoration?.url_pattern ?: "",
                    DensityUtils.dpToPx(108),
                    DensityUtils.dpToPx(108)
                )
            )
            binding.tvUserName.text = it.data?.user_info?.name
            // A missing id yields the text "ID: null".
            binding.tvUserId.text = "ID: ${it.data?.user_info?.id}"
            // Set again on every user-info emission, replacing the previous listener. It copies
            // the displayed text including its prefix, so id 42 goes to the clipboard as "ID: 42".
            binding.tvUserId.setOnClickListener {
                (requireContext()
                    .getSystemService(CLIPBOARD_SERVICE) as ClipboardManager)
                    .setPrimaryClip(ClipData.newPlainText(null, binding.tvUserId.text))
                ToastUtils.showShort(
                    "已复制"
                )
            }
        }
        profileViewModel.interactions.observe(viewLifecycleOwner) { interactions ->
            binding.likeCount.text = (interactions?.followers?.count ?: 0).toString()
            binding.followCount.text = (interactions?.following?.count ?: 0).toString()
            binding.followerCount.text = (interactions?.likes?.count ?: 0).toString()
        }
        binding.likeCountLayout.setOnClickListener {
            // The second argument selects the list, 1 here and 0 below. The id is read when the
            // user taps, so it is null if user info has not loaded yet.
            ActivityNavigator.startSocialFollowInfo(
                requireActivity(), 1,
                profileViewModel.getUserInfoLiveData().value?.data?.user_info?.id
            )
        }
        binding.followCountLayout.setOnClickListener {
            ActivityNavigator.startSocialFollowInfo(
                requireActivity(), 0,
                profileViewModel.getUserInfoLiveData().value?.data?.user_info?.id
            )
        }
        binding.clapBtn.setOnClickListener {
            ActivityNavigator.startWebView(requireActivity(), DeviceSettings.getFeedBackUrl(), source = "我的")
        }
        binding.scanQRCodeBtn.setOnClickListener {
            // With permission already granted the scanner opens at once. Otherwise the user first
            // confirms an explanation dialog, and only then is the system permission request made.
            if (PermissionUtils.hasCameraPermissions(requireContext())) {
                requestPermissionsAndOpenScanQRCodeActivity()
            } else {
                XPopUtils.showTitledConfirmDialog(
                    requireContext(),
                    R.string.permission_scan_qr_code,
                    onConfirm = {
                        requestPermissionsAndOpenScanQRCodeActivity()
                    })
            }
        }
        binding.btnSetting.setOnClickListener {
            ActivityNavigator.startSettings(
                requireActivity()
            )
        }

    }

    /**
     * 在Fragment中请求权限并跳转到扫码页面
     */
    @AfterPermissionGranted(700)
    private fun requestPermissionsAndOpenScanQRCodeActivity() {
        // Checked again because the method is reached both straight from the click and through
        // EasyPermissions after the request with code 700 is fully granted, when it runs once more
        // and takes the first branch.
        if (PermissionUtils.hasCameraPermissions(requireContext())) {
            ActivityNavigator.startScanQRCode(
                requireActivity(),
                socialUserInfo?.user_id,
                socialUserInfo?.nickname.orEmpty(),  socialUserInfo?.avatar?.url_pattern.orEmpty()
            )
        } else {
            // Keep 700 equal to the code in @AfterPermissionGranted above; both carry the same
            // request.
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.permission_scan_qr_code),
                700,
                *PermissionUtils.cameraPermissions
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Pushed on every resume, so a system language change made while the app was in the
        // background reaches observers of the shared locale value on return.
        profileViewModel.locale.value = LanguageUtils.getSystemLanguage()
    }

    override fun initData() {
        // Starts the first load through the same refresh listener that pull-to-refresh uses, so
        // both paths fetch the same data.
        binding.rootLayout.autoRefresh()
    }

    private fun setupViewPager(binding: ProfileBaseBinding) {
        binding.itemLike.setOnClickListener {
            binding.viewPager.setCurrentItem(0)
        }
        binding.itemFollow.setOnClickListener {
            binding.viewPager.setCurrentItem(1)
        }

        // Uses an empty Bundle when the fragment was created without arguments, so the adapter
        // always gets a non-null one.
        val adapter = SocialPagerAdapter(this, arguments ?: Bundle())
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        // Called directly because registering the callback does not by itself mark the first tab
        // as selected.
        updateTabSelection(0)
    }

    /**
     * The list order must match the pager pages: index 0 is itemLike and index 1 is itemFollow, as
     * in the click handlers above.
     */
    private fun updateTabSelection(position: Int) {
        val tabs = listOf(
            binding.itemLike,
            binding.itemFollow
        )

        // Exactly one tab is selected when position is 0 or 1. Position 1 gives itemLike false and
        // itemFollow true, and any other position clears both tabs.
        tabs.forEachIndexed { index, tab ->
            tab.isSelected = index == position
        }
    }

    override fun onStop() {
        super.onStop()
    }
}
