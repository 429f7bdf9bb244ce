/*
 * Lets the user edit a profile bio and save it through the activity-scoped SocialEditViewModel.
 * bindView attaches a watcher that updates the save button and a "length/260" counter after every
 * edit, then loads the stored bio into the field. Saving calls updateBio; on success it stores the
 * new bio, leaves the screen and posts a NameUpdatedEvent on the default EventBus.
 */
package com.brarotia.club.module.setting

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ColorUtils
import com.brarotia.club.R
import com.brarotia.club.module.comment.dialog.MaxByteLengthFilter
import com.brarotia.club.module.setting.viewmodel.SocialEditViewModel
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.EditProfileBinding
import org.greenrobot.eventbus.EventBus
import model3.NameUpdatedEvent

class SettingSetSignatureFragment : DataBindingFragment<EditProfileBinding>() {
    /**
     * Scoped to the host activity, so the bio read at startup and written after a save is the
     * instance other fragments of that activity see.
     */
    private val viewModel by viewModels<SocialEditViewModel>(
        ownerProducer = { requireActivity() },
        factoryProducer = { viewModelFactory },
    )

    class SignatureTextWatcher(
        private val binding: EditProfileBinding,
        private val fragment: SettingSetSignatureFragment,
    ) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        }

        // Runs after every edit, including the setText calls in bindView.
        override fun afterTextChanged(editable: Editable?) {
            val text = editable?.toString()
            val length = text?.length ?: 0
            // Save is enabled only for 1 to 260 characters; empty text or 261 characters disables
            // it and switches to the white-style background.
            if (!text.isNullOrEmpty() && length <= 260) {
                binding.saveText.setBackgroundResource(R.drawable.bg_btn_black2_circle)
                binding.saveText.setTextColor(ColorUtils.getColor(R.color.white))
                binding.saveText.isEnabled = true
            } else {
                binding.saveText.setBackgroundResource(R.drawable.bg_btn_white4_circle)
                binding.saveText.setTextColor(ColorUtils.getColor(R.color.text_black2))
                binding.saveText.isEnabled = false
            }
            // Counts characters with String.length, e.g. 12 characters shows "12/260"; the number
            // turns red only past 260.
            binding.titleText.text = "$length/260"
            binding.titleText.setTextColor(
                if (length > 260) {
                    fragment.resources.getColor(R.color.text_red5)
                } else {
                    fragment.resources.getColor(R.color.text_black2)
                },
            )
        }
    }

    override fun onBack() {
        // navigateUp returns false when there is no destination to pop, and then the whole
        // activity is closed instead.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_set_signature
    }

    override fun initData() {
    }

    override fun bindView(binding: EditProfileBinding) {
        binding.toolbar.setNavigationOnClickListener {
            onBack()
        }
        binding.nicknameInput.filters = arrayOf<InputFilter>(MaxByteLengthFilter(260))
        binding.saveText.setOnClickListener {
            val bio = binding.nicknameInput.text.toString()
            // The callback's boolean reports success; only then is the shared bio updated before
            // leaving, so earlier screens read the new text.
            viewModel.updateBio(bio) {
                if (it) {
                    viewModel.bio.value = bio
                    onBack()
                    EventBus.getDefault().post(NameUpdatedEvent())
                } else {
                    Toast.makeText(requireActivity(), "设置失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
        binding.backIcon.setOnClickListener {
            binding.nicknameInput.setText("")
        }
        // Attached before the stored bio is loaded, so loading it also sets the initial button
        // state and counter.
        binding.nicknameInput.addTextChangedListener(SignatureTextWatcher(binding, this))
        binding.nicknameInput.setText(viewModel.bio.value)
    }

    companion object
}
