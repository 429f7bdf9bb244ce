/*
 * Shows and edits push notification preferences: a status line that reflects whether the system
 * lets the app post notifications, a row that leads to the system notification settings, and five
 * on/off rows for likes, replies, artist updates, club updates, and events and benefits. Each row
 * is backed by a Boolean LiveData in SettingPushViewModel. initData asks the view model to fetch
 * the stored settings, and bindView wires up the click handlers and the observers. Each tap flips
 * the LiveData, repaints that row's icon at once and then calls setPushSetting. The observers
 * repaint the icons on every later change, including the fetched values. Turning likes off and
 * tapping the permission row while notifications are on both open a confirmation dialog first.
 */
package com.brarotia.club.module.setting

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.brarotia.club.R
import com.brarotia.club.module.setting.viewmodel.SettingPushViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.XPopUtils
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.MessageFilterBindingBase
import app.util.PermissionUtils

class SettingPushFragment : DataBindingFragment<MessageFilterBindingBase>() {

    /**
     * The view model is scoped to this fragment, not to the activity, so its switch states are
     * rebuilt every time the fragment is created.
     */
    private val viewModel: SettingPushViewModel by viewModels(factoryProducer = { getViewModelFactory() })

    override fun getLayoutId(): Int {
        return R.layout.fragment_setting_push
    }

    /**
     * navigateUp returns false when there is no back stack entry to pop, for example when this
     * screen is the graph's start destination; the activity is then finished, so back still leaves
     * the screen.
     */
    override fun onBack() {
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    override fun initData() {
        checkNotificationPermission()
        viewModel.fetchPushSetting()
    }

    /**
     * The status line is refreshed here rather than once at setup, so it shows the current state
     * after the user comes back from the system notification settings.
     */
    override fun onResume() {
        super.onResume()
        if (PermissionUtils.isNotificationEnabled(requireContext())) {
            binding.statusText.setText(R.string.already_turn_on)
        } else {
            binding.statusText.setText(R.string.already_turn_off)
        }
    }

    override fun bindView(viewBinding: MessageFilterBindingBase) {
        viewBinding.toolbar.setNavigationOnClickListener { onBack() }

        // Permission row click - handle permission logic
        viewBinding.permissionRow.setOnClickListener {
            handlePermissionClick()
        }

        // Row click listeners
        viewBinding.likeRow.setOnClickListener {
            handleLikeRowClick(viewBinding)
        }

        viewBinding.firstRow.setOnClickListener {
            // A null value, before the fetch has filled it, counts as off, so the first tap turns
            // the row on.
            val newValue = !(viewModel.replies.value ?: false)
            viewModel.replies.value = newValue
            // The icon is set directly and the observer sets it again from the same value, so both
            // paths give the same image.
            viewBinding.firstSwitch.setImageResource(
                if (newValue) R.drawable.ic_push_switch_on else R.drawable.ic_push_switch_off
            )
            // This runs only after the LiveData holds the toggled value.
            viewModel.setPushSetting()
        }

        viewBinding.secondRow.setOnClickListener {
            val newValue = !(viewModel.artistUpdates.value ?: false)
            viewModel.artistUpdates.value = newValue
            viewBinding.secondSwitch.setImageResource(
                if (newValue) R.drawable.ic_push_switch_on else R.drawable.ic_push_switch_off
            )
            viewModel.setPushSetting()
        }

        viewBinding.thirdRow.setOnClickListener {
            val newValue = !(viewModel.clubUpdates.value ?: false)
            viewModel.clubUpdates.value = newValue
            viewBinding.thirdSwitch.setImageResource(
                if (newValue) R.drawable.ic_push_switch_on else R.drawable.ic_push_switch_off
            )
            viewModel.setPushSetting()
        }

        viewBinding.fourthRow.setOnClickListener {
            val newValue = !(viewModel.eventsAndBenefits.value ?: false)
            viewModel.eventsAndBenefits.value = newValue
            viewBinding.fourthSwitch.setImageResource(
                if (newValue) R.drawable.ic_push_switch_on else R.drawable.ic_push_switch_off
            )
            viewModel.setPushSetting()
        }

        // Observe LiveData for switch states
        viewModel.likes.observe(viewLifecycleOwner) { isOn ->
            updateLikeSwitch(viewBinding, isOn)
        }
        viewModel.replies.observe(viewLifecycleOwner) { isOn ->
            updateFirstSwitch(viewBinding, isOn)
        }
        viewModel.artistUpdates.observe(viewLifecycleOwner) { isOn ->
            updateSecondSwitch(viewBinding, isOn)
        }
        viewModel.clubUpdates.observe(viewLifecycleOwner) { isOn ->
            updateThirdSwitch(viewBinding, isOn)
        }
        viewModel.eventsAndBenefits.observe(viewLifecycleOwner) { isOn ->
            updateFourthSwitch(viewBinding, isOn)
        }
    }

    /**
     * Only an explicit true shows the on icon; null and false both show off.
     */
    private fun updateLikeSwitch(binding: MessageFilterBindingBase, isOn: Boolean?) {
        binding.likeSwitch.setImageResource(
            if (isOn == true) R.drawable.ic_push_switch_on else R.drawable.ic_push_switch_off
        )
    }

    private fun updateFirstSwitch(binding: MessageFilterBindingBase, isOn: Boolean?) {
        binding.firstSwitch.setImageResource(
            if (isOn == true) R.drawable.ic_push_switch_on else R.drawable.ic_push_switch_off
        )
    }

    private fun updateSecondSwitch(binding: MessageFilterBindingBase, isOn: Boolean?) {
        binding.secondSwitch.setImageResource(
            if (isOn == true) R.drawable.ic_push_switch_on else R.drawable.ic_push_switch_off
        )
    }

    private fun updateThirdSwitch(binding: MessageFilterBindingBase, isOn: Boolean?) {
        binding.thirdSwitch.setImageResource(
            if (isOn == true) R.drawable.ic_push_switch_on else R.drawable.ic_push_switch_off
        )
    }

    private fun updateFourthSwitch(binding: MessageFilterBindingBase, isOn: Boolean?) {
        binding.fourthSwitch.setImageResource(
            if (isOn == true) R.drawable.ic_push_switch_on else R.drawable.ic_push_switch_off
        )
    }

    private fun checkNotificationPermission() {
        if (!PermissionUtils.isNotificationEnabled(requireContext())) {
            XPopUtils
        }
    }

    /**
     * When notifications are off, one tap goes straight to the system settings. When they are on,
     * the user must confirm first, and cancelling does nothing.
     */
    private fun handlePermissionClick() {
        if (!PermissionUtils.isNotificationEnabled(requireContext())) {
            // Permission not granted, navigate to settings
            ActivityNavigator.openNotificationSettings(requireContext())
        } else {
            // Permission granted, ask before sending the user to turn it off
            XPopUtils.showConfirmDialog(
                context = requireContext(),
                msg = R.string.close_notification_permission_hint,
                rightTip = R.string.close_not_now,
                leftTip = R.string.still_turn_off,
                onConfirm = {
                    ActivityNavigator.openNotificationSettings(requireContext())
                },
                onCancel = {
                }
            )
        }
    }

    /**
     * Turning likes on happens at once, but turning them off needs a confirmation. Cancelling the
     * dialog leaves the value and the icon unchanged.
     */
    private fun handleLikeRowClick(binding: MessageFilterBindingBase) {
        // A null value counts as off, so no dialog is shown and the tap turns likes on.
        val currentLikeState = viewModel.likes.value ?: false

        // On confirm the value is read again from the LiveData rather than taken from
        // currentLikeState, so the toggle uses whatever the state is when the dialog is accepted.
        if (currentLikeState) {
            // Currently on, show dialog to turn off
            XPopUtils.showConfirmDialog(
                context = requireContext(),
                msg = R.string.close_notification_like_hint,
                rightTip = R.string.close_not_now,
                leftTip = R.string.still_turn_off,
                onConfirm = {
                    // Toggle the switch
                    val newValue = !(viewModel.likes.value ?: false)
                    viewModel.likes.value = newValue
                    binding.likeSwitch.setImageResource(
                        if (newValue) R.drawable.ic_push_switch_on else R.drawable.ic_push_switch_off
                    )
                    viewModel.setPushSetting()
                },
                onCancel = {
                }
            )
        } else {
            // Currently off, just toggle on directly
            val newValue = !(viewModel.likes.value ?: false)
            viewModel.likes.value = newValue
            binding.likeSwitch.setImageResource(
                if (newValue) R.drawable.ic_push_switch_on else R.drawable.ic_push_switch_off
            )
            viewModel.setPushSetting()
        }
    }
}
