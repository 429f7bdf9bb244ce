/*
 * Shows a StatusResult's message as one text row, hidden when sourceType is 7. Tapping the row
 * passes item.code to the helper's openMomentByActivity, and when helper is null the tap does
 * nothing.
 */
package com.brarotia.club.module.detail.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.module.club.binder.MomentViewBinderHelper
import app.databinding.TextBinding
import comment.model.StatusResult
import viewholder.BindingViewHolder

class MomentPageInfoViewBinder(
    private val helper: MomentViewBinderHelper?,
    private val sourceType: Int
) : ItemViewBinder<StatusResult, BindingViewHolder>() {
    override fun onBindViewHolder(holder: BindingViewHolder, item: StatusResult) {
        val binding = holder.binding as TextBinding
        // A hidden row still receives its text and click listener, so showing it later needs no
        // rebind.
        binding.textView.isVisible = sourceType != 7

        binding.textView.text = item.message
        binding.textView.setOnClickListener {
            helper?.openMomentByActivity(item.code)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding = DataBindingUtil.inflate<TextBinding>(inflater, R.layout.item_moment_detail_page_info, parent, false)
        return BindingViewHolder(binding)
    }

}
