/*
 * Binds image chat messages into list rows. It loads the message URL into badgeView and sends taps
 * on imageView to onImageClick with the row's position. It also gives the card 10 dp top and
 * bottom margins when the row is the last item or the next item is not an image.
 */
package com.brarotia.club.module.setting.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import chat.ImageMessage
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import app.databinding.ItemSocialChatImageBinding
import app.util.dpToPx
import app.image.loadImage
import viewholder.BindingViewHolder

class SocialChatImageViewBinder(
    private val onImageClick: ((position: Int, image: ImageMessage) -> Unit)?,
) : ItemViewBinder<ImageMessage, BindingViewHolder>() {
    override fun onBindViewHolder(holder: BindingViewHolder, image: ImageMessage) {
        (holder.binding as ItemSocialChatImageBinding).apply {
            badgeView.loadImage(image.url, R.drawable.bg_btn_white1_radius5)

            imageView.visibility = View.VISIBLE

            imageView.setOnClickListener {
                onImageClick?.invoke(holder.adapterPosition, image)
            }

            val layoutParams = cardView.layoutParams
            // This is the last row. With 5 items, position 4 matches because 4 + 1 == 5.
            if (adapter.items.size == holder.bindingAdapterPosition + 1) {
                (layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, dpToPx(10), 0, dpToPx(10))
            }
            // The size check runs first, so the next item is read only when it exists.
            if (adapter.items.size > holder.bindingAdapterPosition + 1 && (adapter.items[holder.bindingAdapterPosition + 1] !is ImageMessage)) {
                (layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, dpToPx(10), 0, dpToPx(10))
            }
            // The params are reassigned so the margin change takes effect. Rows that match neither
            // case keep their existing margins.
            cardView.layoutParams = layoutParams
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BindingViewHolder {
        return BindingViewHolder(
            DataBindingUtil.inflate<ItemSocialChatImageBinding>(
                inflater, R.layout.item_social_chat_image, parent, false
            )
        )
    }
}
