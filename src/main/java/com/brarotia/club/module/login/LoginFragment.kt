/*
 * Shows the login screen and turns LoginViewModel outcomes into dialogs, toasts, navigation or
 * closing the activity. bindView attaches the view model and creates the loading popup. It then
 * registers a LoginListener, wires the agreement views and observers, starts the app services and
 * shows the verification hint. Each social login button first passes isAgreementChecked and then
 * calls the matching method on the hosting LoginActivity. Phone login only navigates within the
 * graph. The loading LiveData shows and hides the popup.
 */
package com.brarotia.club.module.login

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.impl.LoadingPopupView
import com.brarotia.club.R
import com.brarotia.club.application.WaClubApp
import com.brarotia.club.module.login.viewmodel.LoginViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AnimationUtils
import com.brarotia.club.utils.VibratorHelper
import com.brarotia.club.utils.XPopUtils
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.LoginBinding
import event.LoginSuccessEvent
import app.util.AppConfig
import org.greenrobot.eventbus.EventBus

class LoginFragment : DataBindingFragment<LoginBinding>() {

    /**
     * The owner is the activity, so fragments in the same activity that request LoginViewModel
     * this way share one instance.
     */
    private val viewModel by viewModels<LoginViewModel>(ownerProducer = { requireActivity() }) { viewModelFactory }
    private var loadingPopup: LoadingPopupView? = null
    lateinit var callback: AppConfig

    override fun getLayoutId(): Int = R.layout.fragment_login

    override fun initData() {
    }

    override fun bindView(binding: LoginBinding) {
        this.binding.setViewModel(viewModel)
        this.binding.lifecycleOwner = this
        // The popup is created once here, then shown and dismissed by onLoadingChanged.
        loadingPopup = XPopUtils.showLoadingPopup(requireContext())
        viewModel.switchToSmsPage()
        // Bindings as coded: qqLayout starts WeChat login, logoIcon starts QQ login and backIcon
        // starts Weibo login.
        binding.qqLayout.setOnClickListener(::onWeChatLoginClick)
        binding.phoneLoginLayout.setOnClickListener(::onPhoneLoginClick)
        binding.logoIcon.setOnClickListener(::onTencentLoginClick)
        binding.backIcon.setOnClickListener(::onWeiboLoginClick)
        viewModel.setListener(object : LoginViewModel.LoginListener {
            override fun onBanAccount() {
                XPopUtils.showTitledConfirmDialog(
                    requireContext(),
                    R.string.account_ban_hint,
                    onConfirm = {},
                    isCenterHint = true
                )
            }

            // A null message becomes an empty string because the navigation argument is non-null.
            override fun onBindPhone(message: String?) {
                findNavController().navigate(
                    LoginDirections.actions.toOtherPlatform(message.orEmpty())
                )
            }

            override fun onChooseAccount(showType: Int, message: String?) {
                findNavController().navigate(
                    LoginDirections.actions.toActiveUnregister(showType, message.orEmpty())
                )
            }

            override fun onToast(message: String?) {
                ToastUtils.showShort(message)
            }

            // When the activity was started with web_login, pending is true and a
            // LoginSuccessEvent is posted instead of opening home. The activity finishes in both
            // cases.
            override fun onLoginSuccess() {
                if (!viewModel.pending) {
                    context?.let { ActivityNavigator.startHome(it) }
                } else {
                    EventBus.getDefault().post(LoginSuccessEvent())
                }
                activity?.finish()
            }
        })

        initAgreementViews()
        observeViewModel()
        WaClubApp.instance.initServices()
        // Runs on every bindView, so the hint appears each time the view is recreated.
        showVerifyHintDialog()
    }

    private fun showVerifyHintDialog() {
        XPopUtils.showTitledConfirmDialog(
            requireContext(),
            R.string.verification_dialog_hint,
            onCancel = {},
            onConfirm = {},
            confirmText = R.string.ok,
            isCenterHint = true
        )
    }

    /**
     * navigateUp returns false at the start of the graph, and then the whole login activity is
     * closed.
     */
    override fun onBack() {
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    private fun initAgreementViews() {
        // A transparent highlight keeps tapped link spans from leaving a colored background.
        binding.loginHint.highlightColor = Color.TRANSPARENT
        binding.loginHint.movementMethod = LinkMovementMethod.getInstance()
        binding.loginHint.setOnClickListener { view ->
            val textView = view as TextView
            if (textView.selectionStart == -1) {
                textView.selectionEnd
            }
        }
        // The checkbox writes agreed, and the agreed observer writes back to the checkbox. Setting
        // isChecked to its current value does not fire this listener again, so the round trip
        // stops.
        binding.agreeCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.agreed.value = isChecked
        }
    }

    private fun observeViewModel() {
        viewModel.agreed.observe(viewLifecycleOwner, Observer(::updateCheckbox))
        viewModel.loading.observe(viewLifecycleOwner, Observer(::onLoadingChanged))
    }

    private fun updateCheckbox(checked: Boolean) {
        binding.agreeCheckBox.isChecked = checked
    }

    private fun onLoadingChanged(loading: Boolean) {
        if (loading) loadingPopup?.show() else loadingPopup?.dismiss()
    }

    /**
     * Only an agreed value of exactly true passes; false or null vibrates the device, shakes both
     * views and blocks the login.
     */
    private fun isAgreementChecked(): Boolean {
        if (viewModel.agreed.value == true) return true
        activity?.let { VibratorHelper.vibrate(it) }
        AnimationUtils.shake(binding.agreeCheckBox)
        AnimationUtils.shake(binding.loginHint)
        return false
    }

    /**
     * 腾讯账号登录
     */
    private fun onTencentLoginClick(view: View) {
        if (isAgreementChecked()) {
            // The cast assumes the host is LoginActivity; the activity is passed as the context
            // for the QQ login screen.
            activity?.let { (it as LoginActivity).loginWithTencent(it) }
        }
    }

    /**
     * 微博账号登录
     */
    private fun onWeiboLoginClick(view: View) {
        if (isAgreementChecked()) {
            activity?.let { (it as LoginActivity).loginWithWeibo() }
        }
    }

    /**
     * 微信账号登录
     */
    private fun onWeChatLoginClick(view: View) {
        if (isAgreementChecked()) {
            activity?.let { (it as LoginActivity).loginWithWeChat() }
        }
    }

    /**
     * 手机号登录
     */
    private fun onPhoneLoginClick(view: View) {
        // Phone login needs no SDK; it moves to the number entry page inside the login graph.
        if (isAgreementChecked()) findNavController().navigate(R.id.action_page_login_to_page_login_number)
    }
}
