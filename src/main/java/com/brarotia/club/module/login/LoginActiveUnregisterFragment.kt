/*
 * Shows the reactivation page for an unregistered account, with its hint text and activeType taken
 * from navigation arguments. The next button starts phone reactivation for type 0 or platform
 * reactivation for type 1. Results come back through lambdas and through the listener set in
 * bindView. Each success path ends by finishing the activity.
 */
package com.brarotia.club.module.login

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R
import com.brarotia.club.module.login.viewmodel.LoginViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.ActiveAccountBinding
import event.LoginSuccessEvent
import org.greenrobot.eventbus.EventBus

class LoginActiveUnregisterFragment : DataBindingFragment<ActiveAccountBinding>() {
  override fun getLayoutId(): Int = R.layout.fragment_login_active_unregister

  /** 启动参数 */
  private val args by navArgs<LoginActiveUnregisterArgs>()

  /** 页面 VM */
  private val viewModel: LoginViewModel by
      viewModels(ownerProducer = { requireActivity() }, factoryProducer = { viewModelFactory })

  override fun initData() {
    // 空实现
  }

  /**
   * Both the toolbar icon and the back-to-login button end up here, so leaving this page opens
   * home and closes the login activity.
   */
  override fun onBack() {
    ActivityNavigator.startHome(requireContext())
    requireActivity().finish()
  }

  override fun bindView(binding: ActiveAccountBinding) {
    // 绑定提示文案
    binding.activeAccountHint.text = args.activeHint

    // 设置点击事件
    binding.toolbar.setNavigationOnClickListener { onBack() }
    binding.loginBackLogin.setOnClickListener { onBack() }
    binding.loginRegisterNext.setOnClickListener {
      // The two checks are independent, so any activeType other than 0 or 1 makes the button do
      // nothing.
      if (args.activeType == 0) {
        // The callbacks are positional: success, go to registration, show an error message, and
        // the trailing one, which gets type and phone for the verification page.
        viewModel.phoneReactivate(
            { // 激活成功
              ToastUtils.showShort(getString(R.string.login_complete))
              // pending picks the exit: false opens home directly, while true posts
              // LoginSuccessEvent to a waiting page. The activity finishes in both cases.
              if (!viewModel.pending) {
                context?.let { ActivityNavigator.startHome(it) }
              } else {
                // 给页面发送事件
                EventBus.getDefault().post(LoginSuccessEvent())
              }
              activity?.finish()
            },
            { // 跳转注册页
              findNavController()
                  .navigate(R.id.action_page_login_verification_to_page_login_register)
            },
            { ToastUtils.showShort(it) }) { type, phone ->
              // 跳转验证码页
              val action = LoginVerificationDirections.actions.toActiveUnregister(type, phone)
              findNavController().navigate(action)
            }
      }
      if (args.activeType == 1) {
        viewModel.platformReactivate()
      }
    }

    // 设置事件回调
    viewModel.setListener(
        object : LoginViewModel.LoginListener {
          override fun onBindPhone(message: String?) {
            // 跳转绑定手机页
            val action = LoginDirections.actions.toOtherPlatform(message.orEmpty())
            findNavController().navigate(action)
          }

          override fun onChooseAccount(showType: Int, message: String?) {
            // 跳转重新激活页
            val action = LoginDirections.actions.toActiveUnregister(showType, message.orEmpty())
            findNavController().navigate(action)
          }

          override fun onLoginSuccess() {
            if (!viewModel.pending) {
              context?.let { ActivityNavigator.startHome(it) }
            } else {
              // 给页面发送事件
              EventBus.getDefault().post(LoginSuccessEvent())
            }
            activity?.finish()
          }

          override fun onToast(msg: String?) {
            ToastUtils.showShort(msg)
          }

          override fun onBanAccount() {
            // 空实现
          }
        })
  }
}
