/*
 * Binds right-side chat text rows: it sets the message text, its bubble background and the avatar.
 * Taps on the row go to onRootAction and long presses to onItemLongAction.
 */
package com.brarotia.club.module.personal.binder

import viewholder.BindingViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import chat.ChatInRightTextBean
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import app.databinding.ItemHeaderBinding
import app.image.loadCircleImage

class TextRightBinder(
    private val onRootAction: () -> Unit,
    private val onItemLongAction: (View, ChatInRightTextBean) -> Unit,
) : ItemViewBinder<ChatInRightTextBean, BindingViewHolder>() {

    override fun onBindViewHolder(holder: BindingViewHolder, item: ChatInRightTextBean) {
        val bind = holder.binding as? ItemHeaderBinding
        bind?.itemText?.text = item.text
        bind?.itemText?.setBackgroundResource(R.color.translate)
        // The second call wins, so the bubble drawable is the background the text ends up with.
        bind?.itemText?.setBackgroundResource(R.drawable.bg_chat_in_right_text)
        bind?.itemAvatar?.loadCircleImage(item.avatarUrl, R.mipmap.ic_default_avatar)
        bind?.root?.setOnClickListener { onRootAction() }
        // The long press hands over the text view, not the root, as the anchor view. It returns
        // true so the row's tap action does not also run.
        bind?.root?.setOnLongClickListener {
            onItemLongAction(bind.itemText, item)
            return@setOnLongClickListener true
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val bind: ItemHeaderBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_chat_in_right_text, parent, false)
        return BindingViewHolder(bind)
    }

}
