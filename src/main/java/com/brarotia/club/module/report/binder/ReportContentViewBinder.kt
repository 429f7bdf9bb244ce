/*
 * Fills one report content row from a RecordInfo. The title field is loaded as a circular avatar
 * with ic_default_avatar as the default, the timestamp is shown as relative time, subtitle is
 * shown as the nickname and url as the body text.
 */
package com.brarotia.club.module.report.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ItemReportContentBinding
import app.image.loadCircleImage
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.utils.TimeUtils
import model.RecordInfo
import viewholder.BindingViewHolder

/**
 * Multitype binder rendering the report content block.
 */
internal class ReportContentViewBinder : ItemViewBinder<RecordInfo, BindingViewHolder>() {

    override fun onBindViewHolder(holder: BindingViewHolder, item: RecordInfo) {
        // The safe cast means a holder with a different binding type is left untouched instead of
        // throwing a ClassCastException.
        val binding = holder.binding as? ItemReportContentBinding
        binding?.apply {
            // Each view is null-checked, so a layout variant that lacks one of these views still
            // binds the others.
            reportContentAvatar?.let { it.loadCircleImage(item.title, R.mipmap.ic_default_avatar) }
            reportContentDate?.text = TimeUtils.formatRelativeTime(item.timestamp)
            reportContentNickname?.text = item.subtitle
            reportContent?.text = item.url
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, group: ViewGroup): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ItemReportContentBinding>(
            inflater,
            R.layout.item_report_content,
            group,
            false
        )
        return BindingViewHolder(binding)
    }
}
