/*
 * Runs a phone-number binding screen. The user types a number, picks a country code on a separate
 * area-code screen, and taps next to request an SMS code before going on to verification. Typed
 * text goes into the activity-scoped view model's phoneNumber, whose observer enables or disables
 * the next button. Country codes arrive as EventBus events, are stored in countryCode, and are
 * rendered by its observer. A VerifySuccessEvent closes this screen through onBack, which also
 * clears the shared number.
 */
package com.brarotia.club.module.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.BindNumberBaseBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R
import com.brarotia.club.module.setting.viewmodel.SettingBindViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AnimationUtils
import com.brarotia.club.utils.isValidNumber
import com.brarotia.club.utils.VibratorHelper
import com.brarotia.core.mvvm.base.DataBindingFragment
import event.CountryCodeEvent
import model3.VerifySuccessEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingBindNumberFragment : DataBindingFragment<BindNumberBaseBinding>() {


    override fun getLayoutId(): Int = R.layout.fragment_setting_bind_number

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration follows the fragment's lifetime rather than its view's and is paired with
        // the unregister in onDestroy, so both @Subscribe handlers below can receive events.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private val navArgs: SettingBindNumberFragmentArgs by navArgs()
    /**
     * The view model is scoped to the host activity, so the number and country code outlive this
     * fragment; onBack clears phoneNumber for that reason.
     */
    private val viewModel by activityViewModels<SettingBindViewModel> { viewModelFactory }
    override fun initData() {
    }

    override fun bindView(binding: BindNumberBaseBinding) {
        // The nav argument is copied into the view model before any SMS request is made from this
        // screen.
        viewModel.isNotifyOnVerify = navArgs.isBridgeBindNumber

        binding.toolbar.setNavigationOnClickListener {
            onBack()
        }
        binding.bindNumberNext.setOnClickListener {
            // The button's clickable state comes from updateNextButton, but the number is
            // validated again here, and a failure shows an error hint instead.
            if (isValidNumber(viewModel.phoneNumber.value.orEmpty())) {
                if (navArgs.pageType == 0) {
                    // For pageType 0 a request is sent only while the view model reports idle. For
                    // pageType 1 it is sent regardless, and any other pageType sends nothing.
                    if (viewModel.isIdle) {
                        viewModel.sendSmsForBind(
                            sendSucceed = {
                                ToastUtils.showShort(R.string.send_sms_succeed)
                                val pageType = if (navArgs.pageType == 0) 0 else 2
                                val action = BindNumberToVerificationDirections.createAction(pageType)
                                findNavController().navigate(action)
                            },
                            sendError = { errorMsg ->
                                ToastUtils.showShort(errorMsg)
                            })
                    }
                }

                if (navArgs.pageType == 1) {

                    // On this path pageType is 1, so the success callback passes 2 to the
                    // verification action.
                    viewModel.sendSmsForBind(
                        sendSucceed = {
                            ToastUtils.showShort(R.string.send_sms_succeed)
                            val pageType = if (navArgs.pageType == 0) 0 else 2
                            val action = BindNumberToVerificationDirections.createAction(pageType)
                            findNavController().navigate(action)
                        },
                        sendError = { errorMsg ->
                            ToastUtils.showShort(errorMsg)
                        })
                }
            } else {
                // The raw field text decides which message is shown: empty input gets the empty
                // error, anything else the format error. Either way the device vibrates and the
                // hint shakes.
                if (binding.bindNumberInputContent.text.toString().isEmpty()) {
                    this@SettingBindNumberFragment.binding.inputErrorHint.text = getString(R.string.number_empty_error)
                } else {
                    this@SettingBindNumberFragment.binding.inputErrorHint.text = getString(R.string.number_format_error)
                }
                activity?.let { VibratorHelper.vibrate(it) }
                AnimationUtils.shake(binding.inputErrorHint)
            }
        }
        binding.bindNumberInputContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes "", so phoneNumber observers always receive a non-null
                // string.
                viewModel.phoneNumber.value = s?.toString() ?: ""
            }
        })
        binding.inputClear.setOnClickListener {
            binding.bindNumberInputContent.setText("")
            viewModel.phoneNumber.value = ""
        }
        binding.bindNumberInputBegin.setOnClickListener {
            KeyboardUtils.hideSoftInput(this@SettingBindNumberFragment.binding.bindNumberInputContent)
            ActivityNavigator.startChooseAreaCode(requireContext())
        }
        // Focus and the keyboard are requested each time the view is bound.
        binding.bindNumberInputContent.requestFocus()
        KeyboardUtils.showSoftInput(binding.bindNumberInputContent)
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.phoneNumber.observe(viewLifecycleOwner) {
            updateNextButton(it)
        }
        viewModel.countryCode.observe(viewLifecycleOwner) {
            showCountryCode(it)
        }
    }


    override fun onBack() {
        KeyboardUtils.hideSoftInput(binding.bindNumberInputContent)
        viewModel.phoneNumber.value = ""
        // navigateUp returns false when there is no back-stack entry to pop, and in that case the
        // whole activity is finished.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }

    }

    private fun updateNextButton(phoneNumber: String) {
        if (isValidNumber(phoneNumber)) {
            binding.inputErrorHint.text = ""
            binding.bindNumberNext.setImageResource(R.mipmap.ic_login_next_enable)
            binding.bindNumberNext.isClickable = true
        } else {
            // An invalid number shows the format error only at exactly 11 characters. For example,
            // "1234" leaves the hint blank and the button disabled while the user is still typing.
            if (phoneNumber.length == 11) {
                binding.inputErrorHint.text = getString(R.string.number_format_error)
            } else {
                binding.inputErrorHint.text = ""
            }
            binding.bindNumberNext.setImageResource(R.mipmap.ic_login_next_disable)
            binding.bindNumberNext.isClickable = false
        }
    }

    private fun showCountryCode(countryCode: String?) {
        // A country code of "86" renders as "+86".
        binding.bindNumberInputBegin.text = String.format("+%s", countryCode)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CountryCodeEvent) {
        // The code is stored as text; the countryCode observer in observeViewModel then updates
        // the label.
        viewModel.countryCode.value = event.code.toString()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: VerifySuccessEvent) {
        // After a successful verification the screen is left the same way as a manual back, which
        // clears the shared number.
        onBack()
    }

    companion object
}
