/*
 * Shows a time row in a list: onCreateViewHolder inflates item_chat_time into a data-binding
 * holder, and onBindViewHolder writes the item's time, formatted by TimeUtils.formatFriendlyTime,
 * into its text view.
 */
package com.brarotia.club.module.personal.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ProfileItemBinding
import chat.ChatTimeBean
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.utils.TimeUtils
import viewholder.BindingViewHolder

class ChatTimeViewBinder : ItemViewBinder<ChatTimeBean, BindingViewHolder>() {

    override fun onBindViewHolder(holder: BindingViewHolder, item: ChatTimeBean) {
        (holder.binding as? ProfileItemBinding)?.let {
            it.textView?.text = TimeUtils.formatFriendlyTime(item.time)
        }

    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding: ProfileItemBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_chat_time, parent, false)
        return BindingViewHolder(binding)
    }
}
