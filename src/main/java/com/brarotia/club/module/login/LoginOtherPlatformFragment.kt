/*
 * Lets a user who signed in through a third-party platform link a phone number, or skip that step.
 * The platform user is decoded from the platformUserInfo navigation argument as JSON and shown as
 * an avatar and a name. Phone entry mirrors the login page: each edit goes into the
 * activity-scoped LoginViewModel.phone, whose observer updates the hint in titleView. On click, a
 * valid number sends a bind SMS through sendSmsForBind and opens verification with argument 1. The
 * picked area code is only displayed in valueView and is never stored in the ViewModel. The footer
 * leaves the activity either by starting home or by posting LoginSuccessEvent, depending on
 * viewModel.pending.
 */
package com.brarotia.club.module.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R
import com.brarotia.club.module.login.viewmodel.LoginViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AnimationUtils
import com.brarotia.club.utils.isValidNumber
import com.brarotia.club.utils.VibratorHelper
import com.brarotia.core.mvvm.base.DataBindingFragment
import com.brarotia.core.user.UserInfoBean
import event.CountryCodeEvent
import event.LoginSuccessEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.image.buildResizedUrl
import app.image.loadCircleImage
import app.databinding.InputFormBinding

class LoginOtherPlatformFragment : DataBindingFragment<InputFormBinding>() {
    // 监听手机号变化，更新错误提示
    private fun observeViewModel() {
        // phone变化时校验格式并更新提示
        viewModel.phone.observe(viewLifecycleOwner) { showNumberError(it.orEmpty()) }
    }

    // 接收区号选择事件，更新区号显示
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CountryCodeEvent) {
        // The code is written straight into the view with a plus sign; it is not put into the
        // ViewModel, so this text is the only place the page keeps it.
        binding.valueView.text = String.format("+%d", event.code)
    }

    override fun getLayoutId(): Int = R.layout.fragment_login_other_platform
    // 与所在Activity共享ViewModel
    private val viewModel: LoginViewModel by viewModels({ requireActivity() }) {
        // 委托viewModelFactory完成ViewModel创建
        viewModelFactory
    }
    /**
     * platformUserInfo carries the platform user as a JSON string, which bindView decodes into a
     * UserInfoBean.
     */
    private val args: LoginOtherPlatformFragmentArgs by navArgs()

    /**
     * Sets the Next icon from any phone already kept in the shared ViewModel; a null or empty
     * value disables it.
     */
    override fun initData() {
        if (viewModel?.phone?.value.isNullOrEmpty()) {
            binding.endIconView.setImageResource(R.mipmap.ic_login_next_disable)
            binding.endIconView.setClickable(false)
        } else {
            binding.endIconView.setImageResource(R.mipmap.ic_login_next_enable)
            binding.endIconView.setClickable(true)
        }

    }

    /**
     * Clears the phone so the shared ViewModel starts empty next time. If nothing can be popped,
     * the activity is closed instead.
     */
    override fun onBack() {
        viewModel.phone.value = ""
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    override fun bindView(binding: InputFormBinding) {
        viewModel.switchToPasswordPage()
        binding.toolbar.setNavigationOnClickListener {
            // This calls navigateUp directly rather than onBack, so the phone value is kept and
            // the activity is not finished when there is nothing to pop.
            findNavController().navigateUp()
        }
        binding.endIconView.setOnClickListener {
            val valid = isValidNumber(viewModel.phone.value.orEmpty())
            if (valid) {
                // A new bind SMS goes out only after the previous countdown has finished. Either
                // way the verification page opens, and toasts report success or the error text.
                if (viewModel.isCountdownFinished()) {
                    viewModel.sendSmsForBind({
                        ToastUtils.showShort(R.string.send_sms_succeed)
                    }) {
                        ToastUtils.showShort(it)
                    }
                }
                // Argument 1 tells verification this is the binding flow, unlike the 0 sent by the
                // login number page.
                val action = LoginOtherPlatformDirections.actions.toVerification(1)
                findNavController().navigate(action)
            } else {
                // Empty versus malformed is decided from the raw field text. The message goes into
                // titleView, followed by a vibration and a shake.
                if ( binding.inputField.text.toString().isEmpty()) {
                    binding.titleView.text = getString(R.string.number_empty_error)
                } else {
                    binding.titleView.text = getString(R.string.number_format_error)
                }
                activity?.let { VibratorHelper.vibrate(it) }
                AnimationUtils.shake(binding.titleView)
            }
        }
        // Skips binding. Without a pending state the home screen is started; otherwise
        // LoginSuccessEvent is posted for its subscriber. In both cases the host activity then
        // finishes.
        binding.footerView.setOnClickListener {
            if (!viewModel.pending) {
                context?.let {
                    ActivityNavigator.startHome(it)
                }
            } else {
                EventBus.getDefault().post(LoginSuccessEvent())
            }
            activity?.finish()
        }
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit is mirrored into viewModel.phone, which drives showNumberError; the icon
            // state depends only on emptiness, not on validity.
            override fun afterTextChanged(s: Editable?) {
                val number = s?.toString() ?: ""
                viewModel.phone.value = number
                if (number.isEmpty()) {
                    binding.endIconView.setImageResource(R.mipmap.ic_login_next_disable)
                    binding.endIconView.setClickable(false)
                } else {
                    binding.endIconView.setImageResource(R.mipmap.ic_login_next_enable)
                    binding.endIconView.setClickable(true)
                }
            }

        })
        // Clearing the field also runs afterTextChanged, which disables the Next icon.
        binding.iconView.setOnClickListener {
            binding.inputField.setText("")
            viewModel.phone.value = ""
        }
        // The chosen code comes back through CountryCodeEvent to onMessageEvent.
        binding.valueView.setOnClickListener {
            KeyboardUtils.hideSoftInput(binding.inputField)
            ActivityNavigator.startChooseAreaCode(requireContext())
        }

        // 渲染第三方平台用户信息（头像+昵称）
        var user = GsonUtils.fromJson(args.platformUserInfo, UserInfoBean::class.java)
        // Builds the avatar URL from the user's url_pattern and the view's current width and
        // height, passing ic_default_avatar as the fallback resource.
        binding.actionIconView.loadCircleImage(
            buildResizedUrl(
                user.user_info.avatar.url_pattern, binding.actionIconView.width, binding.actionIconView.height
            ),
            defaultResId = R.mipmap.ic_default_avatar
        )
        binding.hintView.text = user.user_info.name
        // 注册ViewModel数据变化监听
        observeViewModel()
    }
    /**
     * Registration covers the fragment's whole lifetime, matched by the unregister in onDestroy,
     * so the picker's event reaches this page.
     */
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
            binding.titleView.text = ""
        } else if (number.length == 11) {
            // The error shows only at exactly 11 characters, so shorter input such as 5 digits
            // stays quiet, and other invalid lengths clear the hint.
            binding.titleView.text = getString(R.string.number_format_error)
        } else {
            binding.titleView.text = ""
        }
    }
}
