/*
 * Fills one comment notification row in a MultiType list. onCreateViewHolder inflates the comment
 * layout into a BindingViewHolder. onBindViewHolder writes the sender line, comment, reply and
 * time from a CommentItem, shows an arrow when the item has a URL and colours the text by read
 * state. A click passes the URL to the callback the owner supplies.
 */
package notification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.utils.TimeUtils
import app.databinding.ItemNotificationCommentBinding
import app.notification.CommentItem
import app.util.DensityUtils
import viewholder.BindingViewHolder

class CommentItemViewBinder(
        private val onClickListener: (String) -> Unit
) : ItemViewBinder<CommentItem, BindingViewHolder>() {

    /**
     * Every view is set again on each bind because holders are reused. The safe cast only matches
     * because onCreateViewHolder inflates ItemNotificationCommentBinding; any other binding type
     * skips the whole block.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, item: CommentItem) {
        (holder.binding as? ItemNotificationCommentBinding)?.apply {
            subtitleView?.text = SpanUtils.with(subtitleView)
                .append(item.getSenderName())
                .appendSpace(DensityUtils.dpToPx(4))
                .append(StringUtils.getString(R.string.notification_comment_hint))
                .create()
            titleView?.text = item.getCommentText()
            firstTextView?.text = item.getReplyText()
            secondTextView?.text = TimeUtils.formatHourMinute(item.getCreateTime())
            // The callback gets item.getUrl() as is, even when it is empty.
            rootLayout?.setOnClickListener {
                onClickListener.invoke(item.getUrl())
            }

            if (item.getUrl().isNullOrEmpty()) {
                titleView?.setCompoundDrawables(null, null, null, null)
            } else {
                root?.context?.let { context ->
                    ContextCompat.getDrawable(context, R.mipmap.ic_toolbar_right_action)
                        ?.apply {
                            // Drawable alpha runs from 0 to 255, so 64 draws the arrow at about a
                            // quarter opacity.
                            alpha = 64

                        }.also {
                            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, it, null)
                        }
                }
            }

            // Read items use text_black2 and unread ones text_black1 for the sender line and the
            // reply. The title colour is not set here.
            subtitleView?.setTextColor(if (item.isRead())
                ColorUtils.getColor(R.color.text_black2) else ColorUtils.getColor(R.color.text_black1))
            firstTextView?.setTextColor(if (item.isRead())
                ColorUtils.getColor(R.color.text_black2) else ColorUtils.getColor(R.color.text_black1))
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        return BindingViewHolder(DataBindingUtil.inflate<ItemNotificationCommentBinding>(inflater,
                R.layout.item_notification_comment, parent, false))
    }

}
