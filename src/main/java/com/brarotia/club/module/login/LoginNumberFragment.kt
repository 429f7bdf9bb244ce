/*
 * Collects the phone number for SMS login and hands off to the verification page. Each edit is
 * copied into the activity-scoped LoginViewModel.phone, and its observer re-checks the format to
 * update inputErrorHint. An area code picked on another screen arrives as a CountryCodeEvent, is
 * stored in viewModel.countryCode, and is shown by that value's observer. The Next button is
 * enabled for any non-empty text, but the number is only validated on click. EventBus registration
 * lasts from onCreate to onDestroy, while the LiveData observers are tied to the view lifecycle in
 * bindView.
 */
package com.brarotia.club.module.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R
import com.brarotia.club.module.login.viewmodel.LoginViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AnimationUtils
import com.brarotia.club.utils.isValidNumber
import com.brarotia.club.utils.VibratorHelper
import com.brarotia.core.mvvm.base.DataBindingFragment
import event.CountryCodeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.databinding.LoginNumberBinding

class LoginNumberFragment : DataBindingFragment<LoginNumberBinding>() {
    // 监听ViewModel数据变化，更新错误提示和区号显示
    private fun observeViewModel() {
        // phone变化时校验格式并更新提示
        viewModel.phone.observe(viewLifecycleOwner) { showNumberError(it.orEmpty()) }
        // countryCode变化时更新区号显示
        viewModel.countryCode.observe(viewLifecycleOwner) { showCountryCode(it) }
    }

    // 接收区号选择事件，更新ViewModel中的区号
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CountryCodeEvent) {
        // The code is stored without the plus sign, which showCountryCode adds. Because the
        // ViewModel is activity-scoped, the value outlives this fragment's view.
        viewModel.countryCode.value = event.code.toString()
    }
    override fun getLayoutId(): Int = R.layout.fragment_login_number
    // 与所在Activity共享ViewModel
    private val viewModel: LoginViewModel by viewModels({ requireActivity() }) {
        // 委托viewModelFactory完成ViewModel创建
        viewModelFactory
    }

    /**
     * Sets the Next button from a phone already held in the shared ViewModel, so returning with a
     * kept number shows it enabled; a null or empty value disables it.
     */
    override fun initData() {
        if (viewModel?.phone?.value.isNullOrEmpty()) {
            binding.loginNumberNext.setImageResource(R.mipmap.ic_login_next_disable)
            binding.loginNumberNext.setClickable(false)
        } else {
            binding.loginNumberNext.setImageResource(R.mipmap.ic_login_next_enable)
            binding.loginNumberNext.setClickable(true)
        }

    }

    /**
     * Clears the phone so a later visit starts empty. When navigateUp has nothing to pop, the
     * activity is closed instead.
     */
    override fun onBack() {
        KeyboardUtils.hideSoftInput(binding.loginNumberInputContent)
        viewModel.phone.value = ""
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    override fun bindView(binding: LoginNumberBinding) {
        viewModel.switchToPasswordPage()
        binding.toolbar.setNavigationOnClickListener {
            onBack()
        }
        binding.loginNumberNext.setOnClickListener {
            val valid = isValidNumber(viewModel.phone.value.orEmpty())
            if (valid) {
                // While the previous countdown is still running, no new SMS is sent, yet
                // navigation still happens, so verification reuses the code already sent.
                if (viewModel.isCountdownFinished()) {
                    viewModel.sendSMS({
                        ToastUtils.showShort(R.string.send_sms_succeed)
                    }) {
                        ToastUtils.showShort(it)
                    }
                }
                // Argument 0 marks the plain login flow; the other-platform page passes 1 to the
                // same action.
                val action = LoginNumberDirections.actions.toVerification(0)
                findNavController().navigate(action)
            } else {
                // Empty versus malformed is decided from the EditText's own text, not from the
                // ViewModel.
                if ( binding.loginNumberInputContent.text.toString().isEmpty()) {
                    binding.inputErrorHint.text = getString(R.string.number_empty_error)
                } else {
                    binding.inputErrorHint.text = getString(R.string.number_format_error)
                }
                activity?.let { VibratorHelper.vibrate(it) }
                AnimationUtils.shake(binding.inputErrorHint)
            }
        }
        binding.loginNumberInputContent.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The button reflects only emptiness: "138" enables it, yet it fails validation on
            // click.
            override fun afterTextChanged(s: Editable?) {
                val number = s?.toString() ?: ""
                viewModel.phone.value = number
                if (number.isEmpty()) {
                    binding.loginNumberNext.setImageResource(R.mipmap.ic_login_next_disable)
                    binding.loginNumberNext.setClickable(false)
                } else {
                    binding.loginNumberNext.setImageResource(R.mipmap.ic_login_next_enable)
                    binding.loginNumberNext.setClickable(true)
                }
            }

        })
        // setText("") also runs afterTextChanged, which disables the Next button.
        binding.inputClear.setOnClickListener {
            binding.loginNumberInputContent.setText("")
            viewModel.phone.value = ""
        }
        // The picker reports its choice back through CountryCodeEvent to onMessageEvent.
        binding.loginNumberInputBegin.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.loginNumberInputContent)
            ActivityNavigator.startChooseAreaCode(requireContext())
        }
        // 打开页面后输入框立即聚焦并弹起键盘
        binding.loginNumberInputContent.requestFocus()
        KeyboardUtils.showSoftInput(binding.loginNumberInputContent)

        // 注册ViewModel数据变化监听
        observeViewModel()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注册EventBus以接收CountryCodeEvent
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // 取消EventBus注册
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    // 校验手机号格式：无效且为11位时提示格式错误，否则清空提示
    private fun showNumberError(number: String) {
        if (isValidNumber(number)) {
            binding.inputErrorHint.text = ""
        } else if (number.length == 11) {
            binding.inputErrorHint.text = getString(R.string.number_format_error)
        } else {
            binding.inputErrorHint.text = ""
        }
    }

    // 显示区号文本
    private fun showCountryCode(code: String) {
        // For example, code "86" is shown as "+86".
        binding.loginNumberInputBegin.text = String.format("+%s", code)
    }
}
