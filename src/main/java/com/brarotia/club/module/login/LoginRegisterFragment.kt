/*
 * Runs the registration step of login. The next and back buttons are wired to a LoginViewModel
 * scoped to the hosting activity, so its code value is shared with that activity's other
 * fragments. When verification succeeds, it shows a toast, either starts home or posts a
 * LoginSuccessEvent, and finishes the activity.
 */
package com.brarotia.club.module.login

import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R
import com.brarotia.club.module.login.viewmodel.LoginViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.LoginRegisterBinding
import event.LoginSuccessEvent
import org.greenrobot.eventbus.EventBus

class LoginRegisterFragment : DataBindingFragment<LoginRegisterBinding>() {

    // Shared with the hosting activity, created through the base fragment's factory
    private val viewModel by viewModels<LoginViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { viewModelFactory }
    )

    override fun getLayoutId() = R.layout.fragment_login_register

    override fun bindView(binding: LoginRegisterBinding) {
        binding.loginRegisterNext.setOnClickListener(this::onLoginClick)
        binding.loginBackLogin.setOnClickListener(this::onCancelClick)
    }

    override fun initData() {}

    /**
     * Clears the shared code before leaving. If navigateUp finds nothing to pop, the activity is
     * finished instead.
     */
    override fun onBack() {
        viewModel.code.value = ""
        if (!findNavController().navigateUp()) requireActivity().finish()
    }

    private fun onLoginClick(@Suppress("UNUSED_PARAMETER") v: View) {
        viewModel.verifyAndRegister {
            ToastUtils.showShort(getString(R.string.login_complete))
            // When pending is false, home is started. Otherwise, success is posted on the default
            // EventBus.
            if (!viewModel.pending) {
                // If the fragment is detached, context is null and home is skipped.
                context?.let(ActivityNavigator::startHome)
            } else {
                EventBus.getDefault().post(LoginSuccessEvent())
            }
            activity?.finish()
        }
    }

    private fun onCancelClick(@Suppress("UNUSED_PARAMETER") v: View) {
        // Unlike onBack, this never finishes the activity when navigateUp fails.
        viewModel.code.value = ""
        findNavController().navigateUp()
    }
}
