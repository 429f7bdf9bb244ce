/*
 * Shows one FeedbackItem per row of a MultiType list through a data-bound layout. Each bind sets
 * the row's text color from the item's checked state and sends row taps to the supplied callback
 * as an adapter position.
 */
package com.brarotia.club.module.feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.ColorUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import app.databinding.ItemReasonBinding
import viewholder.BindingViewHolder

class ReasonViewBinder(private val onItemClick: (position: Int) -> Unit) :
    ItemViewBinder<FeedbackItem, BindingViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ItemReasonBinding>(
            inflater, R.layout.item_reason, parent, false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: FeedbackItem) {
        val binding = holder.binding as ItemReasonBinding
        binding.setFeedback(item)
        val position = holder.bindingAdapterPosition
        // Both branches set a color because holders are recycled. Without the else branch, a
        // reused row could keep the previous item's checked color.
        if (item.isChecked) {
            binding.contentText.setTextColor(ColorUtils.getColor(R.color.text_black1))
        } else {
            binding.contentText.setTextColor(ColorUtils.getColor(R.color.text_black2))
        }
        binding.root.setOnClickListener {
            onItemClick(position)
        }
    }

}
