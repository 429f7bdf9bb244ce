/*
 * Binds incoming text messages, showing the message text when the item is free or subscribed.
 * Otherwise a hidden-text hint string replaces it. The avatar is loaded as a circle. Taps on the
 * text pass the item to onItemClick, and long presses pass the text view and item to
 * onItemLongClick.
 */
package com.brarotia.club.module.personal.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import chat.ChatInLeftTextBean
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import app.databinding.ItemChatInLeftTextBinding
import app.image.loadCircleImage
import viewholder.BindingViewHolder

class LeftTextBinder(
    private val onItemClick: (ChatInLeftTextBean) -> Unit,
    private val onItemLongClick: (View, ChatInLeftTextBean) -> Unit,
) : ItemViewBinder<ChatInLeftTextBean, BindingViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ItemChatInLeftTextBinding>(
            inflater,
            R.layout.item_chat_in_left_text,
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder,
        item: ChatInLeftTextBean
    ) {
        val binding = holder.binding as? ItemChatInLeftTextBinding
        // Free takes precedence over subscription, so a free item shows its text whatever
        // item.subscribed holds. Only a non-free, unsubscribed item gets the hint from
        // R.string.hide_text_hint.
        if (item.isFree) {
            binding?.titleText?.text = item.text
        } else {
            if (item.subscribed) {
                binding?.titleText?.text = item.text
            } else {
                binding?.titleText?.text = StringUtils.getString(R.string.hide_text_hint)
            }
        }
        binding?.titleText?.setBackgroundResource(R.color.translate)
        // This bubble background is the one that remains, as it replaces the colour set on the
        // line above.
        binding?.titleText?.setBackgroundResource(R.drawable.bg_chat_in_left_text)
        binding?.iconImage?.loadCircleImage(item?.avatarUrl, R.mipmap.ic_default_avatar)

        binding?.titleText?.setOnClickListener {
            onTextClick(item, it)
        }
        binding?.titleText?.setOnLongClickListener {
            onTextLongClick(binding, item, it)
        }
    }

    /**
     * Returns true so the press is consumed and no click follows. The text view is passed on
     * rather than the view from the listener.
     */
    private fun onTextLongClick(binding: ItemChatInLeftTextBinding, item: ChatInLeftTextBean, it: View?): Boolean {
        onItemLongClick(binding.titleText, item)
        return true
    }

    private fun onTextClick(item: ChatInLeftTextBean, it: View?) {
        onItemClick(item)
    }
}
