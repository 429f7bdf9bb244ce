/*
 * Binds chat messages from other senders in a multitype list, showing the sender's avatar and name
 * along with the message. Taps on the message, long presses on its text and taps on the avatar
 * each go to their own optional callback, and onBound is called at the end of every bind,
 * including rebinds of a recycled holder.
 */
package com.brarotia.club.module.setting.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.SocialMessageBinding
import app.image.buildResizedUrl
import app.image.loadCenterInsideRounded
import app.util.DensityUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.module.setting.response.SocialMessageRemote
import com.brarotia.club.utils.DisplayUtils
import viewholder.BindingViewHolder

class SocialChatRemoteMsgItemBinder(
  private val onItemClick: ((position: Int, clickFrom: String?, message: SocialMessageRemote) ->
      Unit)?,
  private val onAvatarClick: ((position: Int, message: SocialMessageRemote) -> Unit)?,
  private val onBound: ((position: Int, message: SocialMessageRemote) -> Unit)?,
  private val onLongClick: ((position: Int, clickFrom: String?) -> Unit)?
) : ItemViewBinder<SocialMessageRemote, BindingViewHolder>() {
  public override fun onBindViewHolder(holder: BindingViewHolder, item: SocialMessageRemote) {
    val binding = holder.binding as SocialMessageBinding
    binding.setMessage(item)

    val avatar = binding.avatar
    avatar.loadCenterInsideRounded(buildResizedUrl(item.message.sender_avatar.url_pattern ?: "",
        DensityUtils.dpToPx(48), DensityUtils.dpToPx(48)),DisplayUtils.dpToPx(21f),R.drawable.bg_btn_white4_radius2)

    val content = binding.content
    // content gets the sender name here, and the message itself is handed to msgTypeView below.
    content.text = item.message.sender_name

    val msgTypeView = binding.msgTypeView
    msgTypeView.setMessage(item) { position, clickFrom  ->
      onItemClick?.invoke(holder.adapterPosition, clickFrom,item)
    }
    // The long-press callback gets the position reported by the message-type view, while the tap
    // callbacks use holder.adapterPosition read at tap time.
    msgTypeView.setTextLongClickAction { position, clickFrom  ->
      onLongClick?.invoke(position, clickFrom)
    }

    // Each bind replaces the avatar's earlier click listener, so a recycled row reports only the
    // item it currently holds.
    binding.avatar.setOnClickListener {
      onAvatarClick?.invoke(holder.adapterPosition, item)
    }

    // Notify that this message item has been bound
    onBound?.invoke(holder.adapterPosition, item)

  }

  public override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
    val binding = DataBindingUtil.inflate<SocialMessageBinding>(inflater,
        R.layout.item_social_chat_message_remote, parent, false)
    return BindingViewHolder(binding)
  }
}
