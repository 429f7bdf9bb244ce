/*
 * Binds locally sent chat messages in a multitype list. It sets the message on the data binding,
 * loads the sender avatar into the cancelView image, and passes taps inside the message-type view
 * to the optional callback.
 */
package com.brarotia.club.module.setting.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.SocialMessageItemBinding
import app.image.buildResizedUrl
import app.image.loadCenterInsideRounded
import app.util.DensityUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.module.setting.response.SocialMessageLocal
import com.brarotia.club.utils.DisplayUtils
import viewholder.BindingViewHolder

class SocialChatLocalMsgItemBinder(
  private val onItemClick: ((position: Int, clickFrom: String?, message: SocialMessageLocal) ->
      Unit)?
) : ItemViewBinder<SocialMessageLocal, BindingViewHolder>() {
  public override fun onBindViewHolder(holder: BindingViewHolder, item: SocialMessageLocal) {
    val binding = holder.binding as SocialMessageItemBinding
    binding.setMessage(item)

    val cancelView = binding.cancelView
    // The sender avatar URL is resized to 48 by 48 dp in pixels and drawn with 21 dp rounded
    // corners over a placeholder drawable.
    cancelView.loadCenterInsideRounded(buildResizedUrl(item.message.sender_avatar.url_pattern ?: "",
        DensityUtils.dpToPx(48), DensityUtils.dpToPx(48)),DisplayUtils.dpToPx(21f),
        R.drawable.bg_btn_white4_radius2)
    // The position that the message-type view reports is ignored. The callback instead gets
    // adapterPosition as read at tap time, plus the clickFrom tag and the item.
    binding.msgTypeView.setMessage(item) { position, clickFrom  ->
      onItemClick?.invoke(holder.adapterPosition, clickFrom,item)
    }
  }

  public override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
    val binding = DataBindingUtil.inflate<SocialMessageItemBinding>(inflater,
        R.layout.item_social_chat_message_local, parent, false)
    return BindingViewHolder(binding)
  }
}
