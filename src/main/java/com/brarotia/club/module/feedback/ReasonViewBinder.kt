package com.brarotia.club.module.feedback

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.i_2
import com.drakeet.multitype.b_2
import com.brarotia.club.R
import app.databinding.FeedbackBinding2
import viewholder.BindingViewHolder

class ReasonViewBinder(private val onItemClick: (position: Int) -> Unit) :
    b_2<FeedbackItem, BindingViewHolder>() {

    override fun m(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding = DataBindingUtil.inflate<FeedbackBinding2>(
            inflater, R.layout.item_reason, parent, false
        )
        return BindingViewHolder(binding)
    }

    override fun e(holder: BindingViewHolder, item: FeedbackItem) {
        val binding = holder.binding as FeedbackBinding2
        binding.feedback = item
        val position = d(holder)
        if (item.isChecked) {
            binding.contentText.setTextColor(i_2.a(R.color.text_black1))
        } else {
            binding.contentText.setTextColor(i_2.a(R.color.text_black2))
        }
        binding.root.setOnClickListener {
            onItemClick(position)
        }
    }

}
