/*
 * Shows whether a phone number and three third-party platforms are linked, and lets the user link
 * or unlink each one. Bind state comes from a view model shared with the host activity. Every
 * refresh shows a loading popup and hides it when fetchThirdPartyDetails calls back. Taps are
 * routed by the current bound flag: bound entries open a verification page or an unlink
 * confirmation, and unbound ones navigate or start the host activity's platform login. Each
 * listener result and each completed revoke triggers a fresh fetch.
 */
package com.brarotia.club.module.setting

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.impl.LoadingPopupView
import com.brarotia.club.R
import com.brarotia.club.module.setting.viewmodel.SettingBindViewModel
import com.brarotia.club.module.webview.WebViewActivity
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.XPopUtils
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.FragmentSettingSecurityBinding

class SettingBindFragment : DataBindingFragment<FragmentSettingSecurityBinding>() {

    /**
     * Assigned in bindView; until then it is null, and the safe calls in refreshBindStatus quietly
     * skip showing and dismissing it.
     */
    private var loadingPopup: LoadingPopupView? = null

    // Scoped to the hosting activity so the bind state is shared with it
    private val bindViewModel: SettingBindViewModel by viewModels(
            ownerProducer = { requireActivity() },
            factoryProducer = { getViewModelFactory() }
    )

    /**
     * The popup closes only when fetchThirdPartyDetails invokes its callback, so it covers the
     * whole fetch.
     */
    private fun refreshBindStatus() {
        loadingPopup?.show()
        bindViewModel.fetchThirdPartyDetails {
            loadingPopup?.dismiss()
        }
    }

    /**
     * navigateUp returns false when the navigation stack has nothing to pop, so the activity is
     * finished instead.
     */
    override fun onBack() {
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_setting_security
    }

    /**
     * Fetches once on entry, then registers a listener on the shared view model. Both success and
     * error re-fetch, so the shown state is reloaded after every reported result.
     */
    override fun initData() {
        refreshBindStatus()
        bindViewModel.setListener(object : SettingBindViewModel.ResultListener {

            override fun onSucceed() {
                ToastUtils.showShort(R.string.bind_platform_succeed)
                refreshBindStatus()
            }

            override fun onError(message: String) {
                ToastUtils.showShort(message)
                refreshBindStatus()
            }
        })
    }

    override fun bindView(viewBinding: FragmentSettingSecurityBinding) {
        // Lets LiveData bound in the layout update only while this fragment's view lifecycle is
        // active.
        binding.lifecycleOwner = viewLifecycleOwner
        viewBinding.apply {
            binding.setViewModel(bindViewModel)
            loadingPopup = XPopUtils.showLoadingPopup(requireContext())
            toolbar.setNavigationOnClickListener { onBack() }
            // True and false are checked separately, so while phoneBindStatus is still null a tap
            // does nothing.
            bindNumberBlock.setOnClickListener {
                if (bindViewModel.phoneBindStatus.value == true) {
                    findNavController().navigate(R.id.action_page_setting_bind_to_page_setting_bind_pre_verification)
                }
                if (bindViewModel.phoneBindStatus.value == false) {
                    findNavController().navigate(BindNumberDirections.createAction(0))
                }
            }
            // The same pattern repeats for each platform block. The id passed to revokePlatform
            // pairs with the flag checked: 1 with platformOneBound here, 3 with platformThreeBound
            // and 2 with platformTwoBound below.
            bindWeChatBlock.setOnClickListener {
                if (bindViewModel.platformOneBound.value == true) {
                    XPopUtils.showConfirmDialog(
                            requireContext(),
                            R.string.revoke_wechat_hint,
                            onConfirm = {
                                bindViewModel.revokePlatform(1) {
                                    refreshBindStatus()
                                }
                            }
                    )
                }
                // The cast requires SettingActivity as the host; any other host throws
                // ClassCastException when an unbound entry is tapped.
                if (bindViewModel.platformOneBound.value == false) {
                    (requireActivity() as SettingActivity).loginWithWeChat()
                }
            }
            bindSinaBlock.setOnClickListener {
                if (bindViewModel.platformThreeBound.value == true) {
                    XPopUtils.showConfirmDialog(
                            requireContext(),
                            R.string.revoke_sina_hint,
                            onConfirm = {
                                bindViewModel.revokePlatform(3) {
                                    refreshBindStatus()
                                }
                            }
                    )
                }
                if (bindViewModel.platformThreeBound.value == false) {
                    (requireActivity() as SettingActivity).loginWithWeibo()
                }
            }
            bindQqBlock.setOnClickListener {
                if (bindViewModel.platformTwoBound.value == true) {
                    XPopUtils.showConfirmDialog(
                            requireContext(),
                            R.string.revoke_qq_hint,
                            onConfirm = {
                                bindViewModel.revokePlatform(2) {
                                    refreshBindStatus()
                                }
                            }
                    )
                }
                // loginWithTencent is the only one of the three logins that is also given the
                // activity.
                if (bindViewModel.platformTwoBound.value == false) {
                    (requireActivity() as SettingActivity).loginWithTencent(requireActivity())
                }
            }
            // Account deletion is not done here; it opens the unregister page in a web view.
            deleteAccount.setOnClickListener {
                ActivityNavigator.startWebView(
                        requireContext(),
                        WebViewActivity.unregisterUrl()
                )
            }
        }
    }

}
