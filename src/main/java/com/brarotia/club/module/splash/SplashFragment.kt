/*
 * Runs the launch flow of the splash screen. It waits for user info from the view model and acts
 * only while SplashActivity is on top. If the stored agreement version is older than the remote
 * one, it shows a blocking agreement dialog. That dialog uses the stored JSON config, or a default
 * when none is stored. Accepting records the version and goes on to finishSplash; declining offers
 * to quit the process. finishSplash fetches splash ad info and routes to home, ad splash or login,
 * then finishes the activity.
 */
package com.brarotia.club.module.splash

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.brarotia.club.R
import com.brarotia.club.application.WaClubApp
import com.brarotia.club.module.home.response.AgreementPopUp
import com.brarotia.club.module.splash.viewmodel.SplashViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.club.utils.XPopUtils
import com.brarotia.core.mvvm.base.DataBindingFragment
import com.brarotia.core.network.vo.Resource
import com.brarotia.core.user.UserInfoBean
import app.databinding.ImageTextBinding
import app.holder.PushClientIdEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import splash.AdSplashEvent
import kotlin.system.exitProcess
import org.greenrobot.eventbus.EventBus

class SplashFragment : DataBindingFragment<ImageTextBinding>() {

    private val viewModel: SplashViewModel by viewModels { viewModelFactory }

    /**
     * Holds the flow started in onUserInfo so that the back callback can cancel it before closing
     * the activity.
     */
    private var launchedJob: Job? = null

    override fun bindView(binding: ImageTextBinding) {

        // Back press during splash cancels any pending flow and finishes the activity instead of
        // navigating back; the callback is kept in backPressedCallback.
        backDispatcher.addCallback(this) {
            launchedJob?.cancel()
            requireActivity().finish()
        }.let {
            backPressedCallback = it
        }

        viewModel.getUserInfoLiveData().observe(viewLifecycleOwner, ::onUserInfo)
    }

    private fun onUserInfo(userInfo: Resource<UserInfoBean>) {
        // User info emissions that arrive while another activity is on top are ignored.
        if (ActivityUtils.getTopActivity() is SplashActivity) {
            launchedJob = lifecycleScope.launch {
                //条款是否和远端一致的，不一致就强制弹出条款弹窗
                if (DeviceSettings.getAgreementVersionCode() >= DeviceSettings.getRemoteAgreementVersionCode()) {
                    finishSplash(userInfo)
                } else {
                    if (DeviceSettings.getAgreementPopJson().isNullOrEmpty()) {
                        //没有协议弹窗配置
                        XPopUtils.showLaunchBlockDialog(requireContext(), {
                            lifecycleScope.launch {
                                finishSplash(userInfo)
                            }
                            // Accepting the default dialog stores 4 as both the remote and the
                            // local code, so the next launch passes the check while the remote
                            // code stays 4.
                            DeviceSettings.setRemoteAgreementVersionCode(4)//弹窗协议的版本
                            DeviceSettings.setAgreementVersionCode(4)
                        }, {
                            // Declining asks for confirmation: confirm finishes all activities and
                            // exits with code 0, while cancel has an empty handler.
                            XPopUtils.showTitledConfirmDialog(requireContext(), R.string.launch_block_hint,
                                onConfirm = {
                                    ActivityUtils.finishAllActivities()
                                    exitProcess(0)
                                }, onCancel = {

                                }, cancelText = R.string.go_back, confirmText = R.string.quit_app)
                        })
                    } else {
                        //协议配置过了
                        val up: AgreementPopUp = GsonUtils.fromJson(DeviceSettings.getAgreementPopJson(),
                            AgreementPopUp::class.java)
                        XPopUtils.showLaunchBlockDialog(requireContext(), {
                            lifecycleScope.launch {
                                finishSplash(userInfo)
                            }
                            // Same as the default branch, except that both stored codes take the
                            // version of the parsed config.
                            DeviceSettings.setRemoteAgreementVersionCode(up.version_code)//弹窗协议的版本
                            DeviceSettings.setAgreementVersionCode(up.version_code)
                        }, {
                            XPopUtils.showTitledConfirmDialog(requireContext(), R.string.launch_block_hint,
                                onConfirm = {
                                    ActivityUtils.finishAllActivities()
                                    exitProcess(0)
                                }, onCancel = {

                                }, cancelText = R.string.go_back, confirmText = R.string.quit_app)
                        }, up)
                    }
                }
            }
        }
    }

    private suspend fun finishSplash(data: Resource<UserInfoBean>) {
        // The app is told the splash has ended before the splash info is fetched.
        WaClubApp.instance.onSplashFinished()
        viewModel.fetchSplash { adSplashScreenInfo ->
            if (data.data != null) {
                SensorsDataAPI.sharedInstance().login(data?.data?.user_info?.id.toString())
                EventBus.getDefault().post(PushClientIdEvent(null))
                if (adSplashScreenInfo == null) {
                    //直接跳主页
                    if (isAdded && context != null) {
                        ActivityNavigator.startHome(requireContext())
                    }
                } else {
                    //跳广告页
                    if (isAdded && context != null) {
                        ActivityNavigator.startAdSplash(requireContext())
                        // The event is posted as sticky after a root-view post, so the ad splash
                        // activity started just before still receives it when it registers.
                        binding.root.post {
                            EventBus.getDefault().postSticky(AdSplashEvent(true, adSplashScreenInfo));
                        }
                    }
                }
            } else {
                if (isAdded && context != null) {
                    ActivityNavigator.startLogin(requireContext())
                }
            }
            // Runs in every branch, including when navigation was skipped; a null activity makes
            // it do nothing.
            activity?.finish()
        }
    }

    override fun initData() {
    }

    override fun onBack() {
        // With nothing to pop in the nav graph, the activity is finished instead.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_splash
    }
}
