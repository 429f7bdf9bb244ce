/*
 * Shows the phone number under verification and, when the icon is tapped, sends a verification SMS
 * and then moves to the bind-verification step. Both the shown number and the SMS path depend on
 * whether the navigation arguments code and number are both non-empty. If they are, the unregister
 * SMS is sent and 3 is passed on. If not, the shared phoneDisplay is shown, the old-number SMS is
 * sent and 1 is passed on. The view model is scoped to the activity, so other fragments in the
 * same activity share its state.
 */
package com.brarotia.club.module.setting

import android.graphics.Paint
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R
import com.brarotia.club.module.setting.viewmodel.SettingBindViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.ToolbarBinding

class SettingBindingPreVerificationFragment :
    DataBindingFragment<ToolbarBinding>() {
    private val navArgs: SettingBindingPreVerificationFragmentArgs by navArgs()
    private val viewModel by viewModels<SettingBindViewModel>({ requireActivity() }) { getViewModelFactory() }
    /**
     * Pops the navigation back stack. If nothing can be popped, the host activity is finished
     * instead.
     */
    override fun onBack() {
        if (!this.findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_setting_bind_pre_verification
    }

    override fun bindView(binding: ToolbarBinding) {
        binding.apply {
            toolbar.setNavigationOnClickListener {
                onBack()
            }
            // Assigning paintFlags replaces every flag, antialiasing included, so the next line
            // must come after this one to turn antialiasing back on.
            textName.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            textName.paint.isAntiAlias = true
            // For example, code "44" and number "7700" display as "+44 7700".
            if (navArgs.code.isNotEmpty() && navArgs.number.isNotEmpty()) {
                textLeft.text =
                    String.format(
                        "+%s %s",
                        navArgs.code,
                        navArgs.number,
                    )
            } else {
                // The value is read once at bind time and not observed, so later changes to
                // phoneDisplay are not shown here.
                textLeft.text = viewModel.phoneDisplay.value
            }

            textName.setOnClickListener {
                ActivityNavigator.startWebFeedback(requireContext())
            }

            // Uses the same test as the label above, so the SMS path always matches the number on
            // screen.
            if (navArgs.code.isNotEmpty() && navArgs.number.isNotEmpty()) {
                imageIcon.setOnClickListener {
                    // Taps do nothing unless the view model reports idle, so repeated taps cannot
                    // start a second send.
                    if (viewModel.isIdle) {
                        // 先发送取消绑定验证码
                        viewModel.sendUnregisterSMS(
                            {
                                // Navigation happens only in the success callback. On failure the
                                // reason is shown as a toast and the user stays on this screen.
                                ToastUtils.showShort(R.string.send_sms_succeed)
                                val direction =
                                    SettingBindPreVerificationFragmentDirections.actionToBindVerification(3)
                                findNavController().navigate(direction)
                            },
                            { reason ->
                                ToastUtils.showShort(reason)
                            },
                        )
                    }
                }
            } else {
                imageIcon.setOnClickListener {
                    if (viewModel.isIdle) {
                        // 先发送旧手机号验证码
                        viewModel.sendSmsToOldNumber(
                            {
                                ToastUtils.showShort(R.string.send_sms_succeed)
                                val direction =
                                    SettingBindPreVerificationFragmentDirections.actionToBindVerification(1)
                                findNavController().navigate(direction)
                            },
                            { reason ->
                                ToastUtils.showShort(reason)
                            },
                        )
                    }
                }
            }
        }
    }

    /**
     * Nothing is loaded here, since every value this screen uses comes from the navigation
     * arguments or the shared view model.
     */
    override fun initData() {
    }

    companion object
}
