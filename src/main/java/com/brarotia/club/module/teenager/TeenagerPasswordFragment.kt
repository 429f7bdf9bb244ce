/*
 * Runs a four-digit code screen that turns teenager mode on or off, with the mode held in the view
 * model's code value. The code observer sets the labels for each mode, and the input-complete
 * listener stores each entry by mode. Observers on the stored values move the flow forward: mode 0
 * leads to 2, a matching entry in mode 2 opens teenager mode and leaves, and mode 3 checks the
 * code to close it. A failed entry shakes the input, shows an error and clears it.
 */
package com.brarotia.club.module.teenager

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.TeenagerPasswordBinding
import com.blankj.utilcode.util.StringUtils
import com.tencent.qcloud.tuikit.timcommon.util.SoftKeyBoardUtil
import com.brarotia.club.R
import com.brarotia.club.module.teenager.viewmodel.TeenagerPasswordViewModel
import com.brarotia.club.module.webview.WebViewActivity
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AnimationUtils
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.bindVisible
import com.brarotia.core.mvvm.base.DataBindingFragment

//类型  0:设置密码 2:重复密码 3:关闭验证
class TeenagerPasswordFragment :
    DataBindingFragment<TeenagerPasswordBinding>() {

    /**
     * Scoped to the activity, so the mode and the entered values outlive this fragment's view and
     * are shared with other fragments that use the same factory.
     */
    private val viewModel: TeenagerPasswordViewModel by activityViewModels { viewModelFactory }
    private val navArgs: TeenagerPasswordFragmentArgs by navArgs()

    override fun getLayoutId(): Int {
        return R.layout.fragment_teenager_password
    }

    override fun bindView(binding: TeenagerPasswordBinding) {
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // Sets the mode from the navigation argument each time the view is bound, and the code
        // observer then applies the matching labels.
        viewModel.code.value = navArgs.inputType
        binding.toolbar.setNavigationOnClickListener {
            onBack()
        }
        binding.descText.setOnClickListener {
            ActivityNavigator.startWebView(requireContext(), WebViewActivity.teenmodePassResetUrl())
        }
        // Modes 0 and 2 differ only in the button label, and mode 3 swaps the hint for the reset
        // link. Any other value leaves the views as they are.
        viewModel.code.observe(viewLifecycleOwner) { type ->
            when (type) {
                0 -> {
                    binding.submitText.text = getString(R.string.setting_password)
                    //未设置
                    binding.forgotText.bindVisible(true)
                    binding.forgotText.text =
                        StringUtils.getString(R.string.teenager_set_password_hint)
                    binding.descText.bindVisible(false)
                }

                2 -> {
                    binding.submitText.text = getString(R.string.confirm_password)
                    binding.forgotText.bindVisible(true)
                    binding.forgotText.text =
                        StringUtils.getString(R.string.teenager_set_password_hint)
                    binding.descText.bindVisible(false)
                }

                3 -> {
                    binding.submitText.text = getString(R.string.input_password)
                    binding.forgotText.bindVisible(false)
                    binding.descText.bindVisible(true)
                }
            }
        }
        // Only stores the finished entry, and the value observers below decide what follows. Modes
        // 2 and 3 first blank the title so that an earlier mismatch or wrong-code message goes
        // away on the next try.
        binding.codeView.setInputCompleteListener {
            when (viewModel.code.value) {
                0 -> viewModel.confirmPassword.value = binding.codeView.inputContent
                2 -> {
                    binding.titleText.text = ""
                    viewModel.password.value = binding.codeView.inputContent
                }

                3 -> {
                    binding.titleText.text = ""
                    viewModel.closePassword.value = binding.codeView.inputContent
                }
            }
        }

        // After four digits the screen switches to the repeat mode, empties the input and resets
        // password so the second entry starts fresh. The mode check stops a redelivered value from
        // switching modes when the screen opens in mode 2 or 3.
        viewModel.confirmPassword.observe(viewLifecycleOwner) { password ->
            if (viewModel.code.value == 0 && password.length == 4) {
                viewModel.code.value = 2
                binding.codeView.clearInputContent()
                viewModel.password.value = ""
            }
        }

        // With four digits, 1234 after 1234 matches and openTeenagerMode runs, while 1234 after
        // 4321 shakes the input, shows the mismatch text and clears it. The empty value set after
        // a mismatch fires this observer again, and the length check ignores it.
        viewModel.password.observe(viewLifecycleOwner) { password ->
            if (password.length == 4) {
                if (viewModel.confirmPassword.value == viewModel.password.value) {
                    viewModel.openTeenagerMode({
                        AppHelper.trackEvent("SetTeenagerMode", mapOf(Pair("turn_on", true)))
                        onBack()
                    })
                } else {
                    AnimationUtils.shake(binding.codeView)
                    binding.titleText.text = StringUtils.getString(R.string.password_inconsistent)
                    binding.codeView.clearInputContent()
                    viewModel.password.value = ""
                }
            }
        }

        // Four digits go to closeTeenagerMode. The first callback tracks the event and leaves, and
        // the second shakes the input, shows the error and resets the value for another try.
        viewModel.closePassword.observe(viewLifecycleOwner) { password ->
            if (password.length == 4) {
                viewModel.closeTeenagerMode({
                    AppHelper.trackEvent("SetTeenagerMode", mapOf(Pair("turn_on", false)))
                    onBack()
                }, {
                    AnimationUtils.shake(binding.codeView)
                    binding.titleText.text = StringUtils.getString(R.string.password_error)
                    binding.codeView.clearInputContent()
                    viewModel.closePassword.value = ""
                })
            }
        }
    }

    /**
     * Hides the keyboard, then pops the navigation stack. When navigateUp has nothing to pop, the
     * hosting activity is finished instead.
     */
    override fun onBack() {
        SoftKeyBoardUtil.hideKeyBoard(activity!!.window)
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    override fun initData() {

    }

    companion object
}
