/*
 * Draws the entry page from the user info the shared view model exposes, repainting the card,
 * status text, icons and button in the on or off look on each emission. When the mode is off, the
 * button goes to the password page to turn it on. When it is on, the button first asks the view
 * model for the current state, then closes, shows the server's message or goes to the password
 * page. The view model's loading flag drives one loading popup created in bindView.
 */
package com.brarotia.club.module.teenager

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.FragmentOpenTeenagerBinding
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.lxj.xpopup.impl.LoadingPopupView
import com.brarotia.club.R
import com.brarotia.club.module.teenager.viewmodel.OpenTeenagerModelViewModel
import com.brarotia.club.utils.XPopUtils
import com.brarotia.core.mvvm.base.DataBindingFragment
import com.brarotia.core.network.vo.Resource
import com.brarotia.core.user.UserInfoBean

/**
 * 青少年模式入口页面
 *
 * 根据用户当前状态展示开启或关闭青少年模式
 */
class OpenTeenagerModeFragment : DataBindingFragment<FragmentOpenTeenagerBinding>() {
    /**
     * Scoped to the activity, so this page and the close page share one instance and its loading
     * state.
     */
    private val viewModel by viewModels<OpenTeenagerModelViewModel>(ownerProducer = { requireActivity() },
            factoryProducer = { viewModelFactory })

    private var loadingPopup: LoadingPopupView? = null

    /**
     * navigateUp returns false when this is the graph's start destination, which is where the
     * activity opens by default, so the activity is finished instead.
     */
    override fun onBack() {
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    override fun bindView(binding: FragmentOpenTeenagerBinding) {
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        loadingPopup = XPopUtils.showLoadingPopup(requireContext())

        binding.toolbar.setNavigationOnClickListener {
            onBack()
        }

        // Every new user-info emission repaints the page, so the on or off look follows the latest
        // state without a manual refresh.
        viewModel.getUserInfo().observe(viewLifecycleOwner) {
            bindUserState(binding, it)
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            if (it) {
                loadingPopup?.show()
            } else {
                loadingPopup?.dismiss()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_open_teenager

    override fun initData() {}

    private fun bindUserState(binding: FragmentOpenTeenagerBinding, resource: Resource<UserInfoBean>) {
        // A resource with null data fails the == true check, so it is drawn in the off state.
        if (resource.data?.is_teenager_mode == true) {
            binding.functionCard.setBackgroundResource(R.drawable.bg_text_green1_radius2)
            binding.button.text = StringUtils.getString(R.string.close_teenager_mode)
            binding.switchStateText.text = StringUtils.getString(R.string.state_on)
            binding.switchStateText.setTextColor(ColorUtils.getColor(R.color.text_green2))
            binding.switchStateIcon.setImageResource(R.mipmap.ic_protect_on)
            binding.protectShield1.setImageResource(R.mipmap.ic_protect_shield_on)
            binding.protectShield2.setImageResource(R.mipmap.ic_protect_shield_on)
            // setOnClickListener replaces the previous listener, so an emission that flips the
            // state also swaps the click action instead of adding a second one.
            binding.button.setOnClickListener {
                onCloseClick()
            }
        } else {
            binding.functionCard.setBackgroundResource(R.drawable.bg_btn_white4_radius2)
            binding.button.text = StringUtils.getString(R.string.launch_teenager_mode)
            binding.switchStateText.text = StringUtils.getString(R.string.state_off)
            binding.switchStateText.setTextColor(ColorUtils.getColor(R.color.text_black2))
            binding.switchStateIcon.setImageResource(R.mipmap.ic_protect_off)
            binding.protectShield1.setImageResource(R.mipmap.ic_protect_shield_off)
            binding.protectShield2.setImageResource(R.mipmap.ic_protect_shield_off)
            binding.button.setOnClickListener {
                onOpenClick()
            }
        }
    }

    private fun onOpenClick() {
        findNavController().navigate(TeenagerPasswordFragmentDirections.actionToTeenagerPassword(0))
    }

    private fun onCloseClick() {
        // Here protect mode leads to the password page, whereas the close page restarts the
        // teenager activity; a failed request only shows a toast.
        viewModel.fetchTeenagerModeState(onTeenagerMode = {
            if (it.is_close) {
                ToastUtils.showShort(R.string.teenager_mode_closed)
                onBack()
            } else {
                XPopUtils.showTitledConfirmDialog(requireContext(),
                        msg = 0,
                        content = it.msg,
                        onConfirm = {},
                        confirmText = R.string.ok,
                        isSingleButton = true)
            }
        }, onProtectMode = {
            findNavController().navigate(TeenagerPasswordFragmentDirections.actionToTeenagerPassword(3))
        }, onRequestError = {
            ToastUtils.showShort(R.string.request_error)
        })

    }
}
