/*
 * Debug placeholder screen that shows the fragment's own toString() in its text view and handles
 * back through the navigation controller.
 */
package com.brarotia.club.module.debug

import androidx.navigation.fragment.findNavController
import com.brarotia.club.R
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.TextBinding

class DebugEmptyFragment : DataBindingFragment<TextBinding>() {

    override fun initData() {
    }

    override fun bindView(binding: TextBinding) {
        binding.textView.text = toString()
    }

    override fun getLayoutId(): Int = R.layout.fragment_debug_empty

    override fun onBack() {
        // navigateUp returns false when no destination is left to pop, so the activity is closed
        // instead.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }
}
