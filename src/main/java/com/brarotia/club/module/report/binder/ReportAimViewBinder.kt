/*
 * Shows a TextHolder as one label: item.text is put into the report_aim_format string resource and
 * set on the label of the item_report_aim layout.
 */
package com.brarotia.club.module.report.binder

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import model.TextHolder
import app.databinding.TitleTextBinding
import viewholder.BindingViewHolder

/**
 * Multitype binder rendering the report aim block.
 */
internal class ReportAimViewBinder : ItemViewBinder<TextHolder, BindingViewHolder>() {

    override fun onBindViewHolder(holder: BindingViewHolder, item: TextHolder) {
        val binding = holder.binding as TitleTextBinding
        // The format comes from the string resource, and item.text fills its placeholder.
        val aimText = String.format(StringUtils.getString(R.string.report_aim_format), item.text)
        // The SpannableString carries no spans here, so the label gets plain text in a spannable
        // wrapper.
        binding.label.text = SpannableString(aimText)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): BindingViewHolder {
        // attachToRoot is false so the RecyclerView can attach the row to the parent itself.
        val binding = DataBindingUtil.inflate<TitleTextBinding>(
            inflater,
            R.layout.item_report_aim,
            group,
            false
        )
        return BindingViewHolder(binding)
    }
}
