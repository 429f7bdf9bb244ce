/*
 * Shows an SMS code entry screen whose behaviour is chosen by the nav argument pageType: 0 and 2
 * send a bind SMS, 1 sends to the old number and 3 sends an unregister SMS. Tapping the title view
 * requests a code and starts the resend countdown held in the activity-scoped
 * SettingBindViewModel, whose viewMode number sets the title's label and colour. Finishing the
 * code input writes the digits into one of three LiveData fields. Their observers hand the value
 * to verifyCode, which calls the verify method for the page type. Each success handler clears the
 * stored code, then goes back, navigates onward, or posts a logout event and finishes the
 * activity.
 */
package com.brarotia.club.module.setting

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.VerificationBinding
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.brarotia.club.R
import com.brarotia.club.module.setting.viewmodel.SettingBindViewModel
import com.brarotia.core.mvvm.base.DataBindingFragment
import event.LogoutEvent
import org.greenrobot.eventbus.EventBus

class SettingBindVerificationFragment : DataBindingFragment<VerificationBinding>() {

    private val navArgs by navArgs<SettingBindVerificationFragmentArgs>()
    /**
     * Scoped to the activity, so the codes, the countdown and newPhoneNumber outlive moves between
     * the bind screens that share this view model.
     */
    private val viewModel: SettingBindViewModel by activityViewModels { viewModelFactory }

    override fun getLayoutId(): Int = R.layout.fragment_setting_bind_verification

    override fun bindView(b: VerificationBinding) {
        b.toolbar.setNavigationOnClickListener { onBack() }
        b.titleView.setOnClickListener {
            // The send is skipped unless the view model is idle. The countdown below is still
            // called and does its own idle check.
            if (viewModel.isIdle) {
                // A pageType outside 0 to 3 matches no branch, so no SMS is sent.
                when (navArgs.pageType) {
                    0 -> viewModel.sendSmsForBind(
                        sendSucceed = { ToastUtils.showShort(R.string.send_sms_succeed) },
                        sendError = { ToastUtils.showShort(it) }
                    )
                    1 -> viewModel.sendSmsToOldNumber(
                        sendSucceed = { ToastUtils.showShort(R.string.send_sms_succeed) },
                        sendError = { ToastUtils.showShort(it) }
                    )
                    2 -> viewModel.sendSmsForBind(
                        sendSucceed = { ToastUtils.showShort(R.string.send_sms_succeed) },
                        sendError = { ToastUtils.showShort(it) }
                    )
                    3 -> viewModel.sendUnregisterSMS(
                        sendSucceed = { ToastUtils.showShort(R.string.send_sms_succeed) },
                        sendError = { ToastUtils.showShort(it) }
                    )
                }
            }
            startCountdown()
        }
        // Pages 1 and 3 have their own code fields. Pages 0, 2 and any other value share
        // verifyCode.
        b.codeView.setInputCompleteListener {
            when (navArgs.pageType) {
                1 -> viewModel.oldVerifyCode.value = b.codeView.inputContent
                3 -> viewModel.unregisterCode.value = b.codeView.inputContent
                else -> viewModel.verifyCode.value = b.codeView.inputContent
            }
        }

        KeyboardUtils.showSoftInput(b.codeView.editText)
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.viewMode.observe(viewLifecycleOwner) {
            // With it = 30, the brackets text wrapping 30 is put into resend_sms. With it = 0, an
            // empty string is put in, so only the plain label shows.
            binding.titleView.text = String.format(
                getString(R.string.resend_sms),
                if (it > 0) String.format(getString(R.string.brackets), it) else ""
            )
            // The title is grey while the count is above zero and blue once it reaches zero.
            if (it > 0) {
                binding.titleView.setTextColor(ColorUtils.getColor(R.color.text_black2))
            } else {
                binding.titleView.setTextColor(ColorUtils.getColor(R.color.text_blue1))
            }
        }
        // All three observers run the same check. The verify call is chosen by pageType, not by
        // which field changed.
        viewModel.verifyCode.observe(viewLifecycleOwner) {
            verifyCode(it)
        }
        viewModel.oldVerifyCode.observe(viewLifecycleOwner) {
            verifyCode(it)
        }
        viewModel.unregisterCode.observe(viewLifecycleOwner) {
            verifyCode(it)
        }
    }

    override fun initData() {
        // The countdown starts when the screen opens, without this fragment sending an SMS.
        startCountdown()
    }

    override fun onBack() {
        // navigateUp returns false when there is nothing to pop, and then the whole activity is
        // closed instead.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    override fun onPause() {
        super.onPause()
        KeyboardUtils.hideSoftInput(binding.codeView.editText)
    }

    /**
     * Does nothing while the view model is not idle, so repeated taps never start a second
     * countdown.
     */
    private fun startCountdown() {
        if (viewModel.isIdle) viewModel.launchCountdown(
            onTick = { binding.titleView.setLinksClickable(false) },
            onFinish = { binding.titleView.setLinksClickable(true) }
        )
    }

    private fun verifyCode(codeString: String) {
        // Shorter values are ignored. This includes the empty string written on success, so
        // clearing a field does not trigger verification again.
        if (codeString.length >= 6) {
            if (navArgs.pageType == 0) {
                viewModel.verifySmsForBind(
                    verifySucceed = {
                        ToastUtils.showShort(getString(R.string.bind_number_succeed))
                        viewModel.verifyCode.value = ""
                        onBack()
                    },
                    verifyError = {
                        ToastUtils.showShort(it)
                        binding.codeView.clearInputContent()
                    }
                )
            }
            if (navArgs.pageType == 1) {
                viewModel.verifySmsToOldNumber(
                    verifySucceed = {
                        ToastUtils.showShort(R.string.verify_old_number_succeed)
                        runCatching {
                            // Inside runCatching, so if navigate throws, the exception is dropped
                            // and the state updates below are skipped.
                            findNavController().navigate(SettingBindVerificationFragmentDirections.actionToBindNumber(1))
                            // Copies the code entered for the old number into newPhoneNumber
                            // before both code fields are cleared.
                            viewModel.newPhoneNumber = viewModel.oldVerifyCode.value.toString()
                            viewModel.verifyCode.value = ""
                            viewModel.oldVerifyCode.value = ""
                        }
                    },
                    verifyError = {
                        ToastUtils.showShort(it)
                        binding.codeView.clearInputContent()
                    }
                )
            }
            if (navArgs.pageType == 2) {
                viewModel.verifySmsToNewNumber(
                    verifySucceed = {
                        ToastUtils.showShort(R.string.verify_new_number_succeed)
                        viewModel.verifyCode.value = ""
                        findNavController().navigate(R.id.action_page_setting_bind_verification_to_page_setting_bind)
                    },
                    verifyError = {
                        ToastUtils.showShort(it)
                        binding.codeView.clearInputContent()
                    }
                )
            }
            if (navArgs.pageType == 3) {
                viewModel.verifyUnregisterSMS(
                    verifySucceed = {
                        viewModel.unregisterCode.value = ""
                        EventBus.getDefault().post(LogoutEvent())
                        runCatching {
                            requireActivity().finish()
                        }
                    },
                    verifyError = {
                        ToastUtils.showShort(it)
                        binding.codeView.clearInputContent()
                    }
                )
            }
        }
    }
}
