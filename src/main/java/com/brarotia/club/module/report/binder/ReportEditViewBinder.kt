/*
 * Binds the report text input. Each bind replaces the field's TextWatcher with a new one that
 * sends every edit to onTextChanged. It also sets a focus listener that changes the text colour
 * and calls onFocusChanged when the field gains focus. Focus is then requested or cleared
 * according to FlagHolder.enabled. The current watcher is kept in the view's tag so that a later
 * bind of a recycled holder can find and remove it.
 */
package com.brarotia.club.module.report.binder

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ItemReportEdtBinding
import com.blankj.utilcode.util.ColorUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import model.FlagHolder
import viewholder.BindingViewHolder

/**
 * Multitype binder rendering the text input on the report page.
 */
internal class ReportEditViewBinder(
    private val onTextChanged: (String) -> Unit,
    private val onFocusChanged: () -> Unit
) : ItemViewBinder<FlagHolder, BindingViewHolder>() {

    override fun onBindViewHolder(holder: BindingViewHolder, item: FlagHolder) {
        val binding = holder.binding as ItemReportEdtBinding

        (binding.inputField.tag as? TextWatcher)?.let { binding.inputField.removeTextChangedListener(it) }
        // The old watcher is taken from the tag and removed before this one is added. Without
        // that, a recycled row would pile up watchers and call onTextChanged once for every
        // earlier bind.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // s is nullable, and a null s reaches the callback as the string "null".
                onTextChanged(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        binding.inputField.tag = watcher
        binding.inputField.addTextChangedListener(watcher)

        // setOnFocusChangeListener replaces any earlier listener, so unlike the watcher it needs
        // no explicit removal.
        binding.inputField.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.inputField.setTextColor(ColorUtils.getColor(R.color.text_black1))
                onFocusChanged()
            } else {
                binding.inputField.setTextColor(ColorUtils.getColor(R.color.text_black2))
            }
        }

        // This runs after the focus listener is set, so a focus change caused here can already
        // recolour the field and call onFocusChanged.
        if (item.enabled) {
            binding.inputField.requestFocus()
        } else {
            binding.inputField.clearFocus()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ItemReportEdtBinding>(
            inflater,
            R.layout.item_report_edt,
            group,
            false
        )
        return BindingViewHolder(binding)
    }
}
