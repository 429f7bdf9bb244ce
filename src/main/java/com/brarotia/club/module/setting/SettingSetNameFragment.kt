/*
 * Lets the user edit their nickname. The text field is limited by MaxByteLengthFilter(15), and
 * LengthWatcher shows a "n/15" counter and enables the done button only for 1 to 15 characters. On
 * done, an unchanged name simply goes back and an empty name is ignored. Any other name goes to
 * editUserName, and its callback returns to the previous screen and posts NameUpdatedEvent on the
 * default EventBus. The view model is scoped to the activity, so it shares user info and the
 * nickname with other fragments in the same activity.
 */
package com.brarotia.club.module.setting

import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ColorUtils
import com.brarotia.club.R
import com.brarotia.club.module.comment.dialog.MaxByteLengthFilter
import com.brarotia.club.module.setting.viewmodel.SettingEditUserInfoViewModel
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.NickNameBinding
import model3.NameUpdatedEvent
import org.greenrobot.eventbus.EventBus

class SettingSetNameFragment : DataBindingFragment<NickNameBinding>() {
    /**
     * Recomputes the done button state and the counter after every edit, from the character count
     * of the current text.
     */
    class LengthWatcher(
        private val binding: NickNameBinding,
        private val fragment: SettingSetNameFragment
    ) :
        TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // The length is counted in characters, not bytes. For example, "abc" gives 3, shows
            // "3/15", and enables the button.
            val len = s?.toString()?.length ?: 0
            // Both the empty case and the over-15 case grey out and disable the button, so done
            // cannot be pressed with an empty field.
            if (s.isNullOrEmpty() || len > 15) {
                binding.doneButton.setBackgroundResource(R.drawable.bg_btn_white4_circle)
                binding.doneButton.setTextColor(ColorUtils.getColor(R.color.text_black2))
                binding.doneButton.isEnabled = false
            } else {
                binding.doneButton.setBackgroundResource(R.drawable.bg_btn_black2_circle)
                binding.doneButton.setTextColor(ColorUtils.getColor(R.color.white))
                binding.doneButton.isEnabled = true
            }
            binding.inputNumberTip.text = "$len/15"
            // The counter turns red only above 15; exactly 15 stays in the normal colour.
            val resourcesColor =
                if (len > 15) fragment.resources.getColor(R.color.text_red5) else fragment.resources.getColor(
                    R.color.text_black2
                )
            binding.inputNumberTip.setTextColor(resourcesColor)
        }
    }

    private val viewModel: SettingEditUserInfoViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { getViewModelFactory() }
    )

    override fun onBack() {
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_set_name
    }

    override fun bindView(viewBinding: NickNameBinding) {
        viewBinding.toolbar.setNavigationOnClickListener {
            onBack()
        }
        // Assigning the array replaces any input filters the field already had.
        viewBinding.nickNameInput.filters = arrayOf(MaxByteLengthFilter(15))

        viewBinding.doneButton.setOnClickListener {
            val newName = viewBinding.nickNameInput.text.toString()
            // oldName is null when the user info or its name has not loaded, so any non-empty
            // input then counts as changed.
            val oldName = if (viewModel.userInfoLiveData.value?.data?.user_info?.name != null) {
                viewModel.userInfoLiveData.value?.data?.user_info?.name
            } else {
                null
            }
            // The unchanged check comes before the empty check, so a match with the stored name
            // leaves without a request.
            if (newName == oldName) {
                onBack()
            } else if (newName.isEmpty()) {
                return@setOnClickListener
            } else {
                // The callback first navigates back and then posts the event.
                viewModel.editUserName(newName) {
                    onBack()
                    EventBus.getDefault().post(NameUpdatedEvent())
                }

            }
        }
        viewBinding.clearInputButton.setOnClickListener {
            viewBinding.nickNameInput.setText("")
        }
        // The watcher is attached before the initial text is set, so setText triggers
        // afterTextChanged and sets the counter and button state for the prefilled name.
        viewBinding.nickNameInput.addTextChangedListener(LengthWatcher(viewBinding, this))
        viewBinding.nickNameInput.setText(viewModel.nickname)
    }

    override fun initData() {}

    companion object
}
