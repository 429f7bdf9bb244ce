package com.brarotia.club.module.setting.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.module.setting.response.ConversationItem
import com.brarotia.club.utils.TimeUtils
import app.databinding.ConversationItemBase
import app.util.dpToPx
import app.image.buildResizedUrl
import app.image.loadCenterInsideRounded
import viewholder.BindingViewHolder

class ConversationViewBinder(
    private val onConversationClick: ((position: Int, item: ConversationItem) -> Unit)?,
) : ItemViewBinder<ConversationItem, BindingViewHolder>() {
    override fun onBindViewHolder(holder: BindingViewHolder, item: ConversationItem) {
        (holder.binding as ConversationItemBase).apply {
            setConversationItem(item)

            messageAt.text = TimeUtils.formatIsoRelativeTime(item.updated_at)
            // Asks for a 48dp square image to fit the avatar. A null url_pattern becomes an empty
            // string.
            userAvatar.loadCenterInsideRounded(
                buildResizedUrl(item.other_user_avatar.url_pattern.orEmpty(), dpToPx(48), dpToPx(48)),
                radius = dpToPx(21),
                defaultResId = R.drawable.bg_btn_white4_radius2
            )
            // 0 is text, 1 is image and 2 is voice. Any other type shows an empty preview.
            lastMessage.text = when (item.last_message.type) {
                0 -> item.last_message.content
                1 -> "[图片]"
                2 -> "[语音]"
                else -> ""
            }

            if (item.unread_count > 0) {
                unreadCount.visibility = View.VISIBLE
                unreadCount.text = item.unread_count.formatUnreadCount()
            } else {
                // INVISIBLE rather than GONE keeps the badge's space, so the row layout stays the
                // same.
                unreadCount.visibility = View.INVISIBLE
            }

            root.setOnClickListener {
                // The position is read at click time, not captured at bind time.
                onConversationClick?.invoke(holder.adapterPosition, item)
            }
        }
    }

    private fun Int.formatUnreadCount(): String {
        // Counts above 99 keep their real value and add "+", so 150 shows as "150+".
        return if (this > 99) "$this+" else toString()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        return BindingViewHolder(
            DataBindingUtil.inflate<ConversationItemBase>(
                inflater, R.layout.item_social_my_message, parent, false
            )
        )
    }
}
