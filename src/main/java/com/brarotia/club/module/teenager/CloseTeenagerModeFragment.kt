/*
 * Shows a single button that asks the shared view model for the teenager-mode state and handles
 * three outcomes: the mode is closed, the server refuses with a message, or protect mode is
 * active. The view model belongs to the hosting activity, so its loading flag is shared with the
 * other teenager pages, and one loading popup is shown or dismissed as that flag changes.
 */
package com.brarotia.club.module.teenager

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.TeenagerModeBinding
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.impl.LoadingPopupView
import com.brarotia.club.R
import com.brarotia.club.module.teenager.viewmodel.OpenTeenagerModelViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.XPopUtils
import com.brarotia.core.mvvm.base.DataBindingFragment

class CloseTeenagerModeFragment : DataBindingFragment<TeenagerModeBinding>() {
    private val viewModel by viewModels<OpenTeenagerModelViewModel>(ownerProducer = { requireActivity() },
            factoryProducer = { viewModelFactory })

    private var loadingPopup: LoadingPopupView? = null

    /**
     * navigateUp returns false when this page is the graph's start destination, which is how the
     * activity opens when the extra is false, so the activity is finished instead.
     */
    override fun onBack() {
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_close_teenager

    override fun bindView(binding: TeenagerModeBinding) {
        loadingPopup = XPopUtils.showLoadingPopup(requireContext())

        binding.closeModeButton.setOnClickListener {
            // Each click starts a new state request, and a failed request only shows a toast,
            // leaving the page open.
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
                ActivityNavigator.startTeenagerMode(requireContext(), true)
                onBack()
            }, onRequestError = {
                ToastUtils.showShort(R.string.request_error)
            })
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            if (it) {
                loadingPopup?.show()
            } else {
                loadingPopup?.dismiss()
            }
        }
    }

    override fun initData() {

    }
}
