/*
 * Drives the SMS code screen used by both login and phone binding. The code widget writes the
 * entered digits into the activity-scoped LoginViewModel, and an observer on that value starts
 * verification once six or more characters arrive. navArgs.verifyType picks the path: 0 for login
 * and 1 for binding, while any other value neither sends nor verifies. A countdown held in the
 * same ViewModel gates resending and drives the resend label. On success the activity finishes,
 * after either opening home or posting LoginSuccessEvent.
 */
package com.brarotia.club.module.login

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.VerificationCodeBinding
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.tuo.customview.VerificationCodeView
import com.brarotia.club.R
import com.brarotia.club.module.login.viewmodel.LoginViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.XPopUtils
import com.brarotia.core.mvvm.base.DataBindingFragment
import event.LoginSuccessEvent
import org.greenrobot.eventbus.EventBus

/**
 * 验证码
 */
class LoginVerificationFragment : DataBindingFragment<VerificationCodeBinding>() {
    /**
     * Supplies verifyType, which is read again on each resend tap and each code change rather than
     * cached.
     */
    private val navArgs by navArgs<LoginVerificationArgs>()

    // 与宿主 Activity 共享
    private val loginViewModel by activityViewModels<LoginViewModel> { viewModelFactory }

    override fun onBack() {
        // The ViewModel outlives this fragment, so clearing the code stops a stale complete value
        // from triggering verification again when an observer reattaches and LiveData replays it.
        loginViewModel.code.value = ""
        // navigateUp returns false when there is nothing left to pop, and in that case the hosting
        // activity is closed instead.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    override fun getLayoutId() = R.layout.fragment_login_verification

    override fun bindView(binding: VerificationCodeBinding) {
        binding.codeView.setInputCompleteListener(object : VerificationCodeView.InputCompleteListener {
            override fun inputComplete() {
                loginViewModel.code.value = binding.codeView.getInputContent()
            }
        })
        binding.toolbar.setNavigationOnClickListener {
            onBack()
        }
        binding.titleText.setOnClickListener {
            // A send happens only after the previous countdown has ended; taps during the
            // countdown fall through to launchCountdown, which ignores them as well.
            if (loginViewModel.isCountdownFinished()) {
                // 0: 登录
                if (navArgs.verifyType == 0) {
                    loginViewModel.sendSMS(
                        onSendSucceed = {
                            ToastUtils.showShort(R.string.send_sms_succeed)
                        },
                        onSendError = {
                            ToastUtils.showShort(it)
                        }
                    )
                }
                // 1: 绑定手机
                if (navArgs.verifyType == 1) {
                    loginViewModel.sendSmsForBind(
                        onSendSucceed = {
                            ToastUtils.showShort(R.string.send_sms_succeed)
                        },
                        onSendError = {
                            ToastUtils.showShort(it)
                        }
                    )
                }

            }
            // Called whatever the send outcome, without waiting for onSendSucceed or onSendError;
            // launchCountdown repeats the isCountdownFinished check itself.
            launchCountdown()
        }
        // 弹出软键盘
        KeyboardUtils.showSoftInput(binding.codeView.getEditText())
        // Observers are tied to viewLifecycleOwner, so they are dropped with the view and added
        // again whenever bindView runs.
        observeViewModel()
    }

    private fun observeViewModel() {
        loginViewModel.countdown.observe(viewLifecycleOwner) { countdownSeconds ->
            val countdownText =
                if (countdownSeconds > 0) String.format(getString(R.string.brackets), countdownSeconds) else ""
            binding.titleText.text = String.format(getString(R.string.resend_sms), countdownText)
            if (countdownText.isEmpty()) {
                binding.titleText.setTextColor(ColorUtils.getColor(R.color.text_blue1))
            } else {
                binding.titleText.setTextColor(ColorUtils.getColor(R.color.text_black2))
            }
        }
        loginViewModel.code.observe(viewLifecycleOwner) { code ->
            binding.hintText.text = ""
            // Null counts as length 0. Because hintText was just cleared, any earlier error
            // message disappears on every code change, including shorter codes.
            if ((code?.length ?: 0) >= 6) {
                if (navArgs.verifyType == 0) {
                    loginViewModel.verifyAndLogin(
                        {
                            ToastUtils.showShort(getString(R.string.login_complete))
                            // Without pending the home screen opens. Otherwise a LoginSuccessEvent
                            // is posted instead. The activity finishes in both cases.
                            if (!loginViewModel.pending) {
                                context?.let { context ->
                                    ActivityNavigator.startHome(context)
                                }
                            } else {
                                EventBus.getDefault().post(LoginSuccessEvent())
                            }
                            // The activity may already be detached, so finish is skipped when it
                            // is null.
                            activity?.finish()
                        },
                        onUnRegister = {
                            findNavController().navigate(R.id.action_page_login_verification_to_page_login_register)
                            binding.codeView.clearInputContent()

                        },
                        onVerifyError = {
                            ToastUtils.showShort(it)
                            binding.hintText.text = it
                            binding.codeView.clearInputContent()
                        },
                        onReactivate = { type, msg ->
                            val action =
                                LoginVerificationDirections.actions.toActiveUnregister(type, msg)
                            findNavController().navigate(action)
                        },
                        onAccountBan = {
                            XPopUtils.showTitledConfirmDialog(
                                requireContext(),
                                R.string.account_ban_hint,
                                onConfirm = {},
                                isSingleButton = true
                            )
                        }
                    )
                }
                // The binding path has no unregistered, reactivate or ban outcomes; only success
                // and verify errors are handled.
                if (navArgs.verifyType == 1) {
                    loginViewModel.verifySmsForBind(
                        {
                            ToastUtils.showShort(getString(R.string.login_complete))
                            // Uses the same pending branch as the login path: home opens only when
                            // nothing is pending.
                            if (!loginViewModel.pending) {
                                context?.let { context ->
                                    ActivityNavigator.startHome(context)
                                }
                            } else {
                                EventBus.getDefault().post(LoginSuccessEvent())
                            }
                            activity?.finish()
                        },
                        onVerifyError = {
                            ToastUtils.showShort(it)
                            binding.hintText.text = it
                            binding.codeView.clearInputContent()
                        }
                    )
                }
            }
        }
    }

    /**
     * The countdown starts as soon as the screen loads, so resend taps are ignored until its first
     * run ends.
     */
    override fun initData() {
        launchCountdown()
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard opened in bindView whenever the fragment leaves the foreground.
        KeyboardUtils.hideSoftInput(binding.codeView.getEditText())
    }


    private fun launchCountdown() {
        if (loginViewModel.isCountdownFinished()) {
            // Link clickability follows the countdown, but the resend request itself is gated by
            // isCountdownFinished in the click listener.
            loginViewModel.launchCountdown(
                onLaunch = {
                    binding.titleText.setLinksClickable(false)
                },
                onFinish = {
                    binding.titleText.setLinksClickable(true)
                }
            )
        }
    }

    companion object


}
