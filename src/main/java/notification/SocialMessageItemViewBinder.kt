/*
 * Fills one social-message notification row from a NotificationSocialMessage. The comment goes to
 * the title, the time to the action view and the reply to the subtitle. The title gets an arrow
 * when the item has a URL, and the text is coloured by read state. Clicks hand the URL to the
 * owner's callback. onCreateViewHolder inflates item_notification_social_message as TitleBinding,
 * which the safe cast in onBindViewHolder requires.
 */
package notification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.ColorUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.utils.TimeUtils
import app.databinding.TitleBinding
import app.notification.NotificationSocialMessage
import viewholder.BindingViewHolder

class SocialMessageItemViewBinder(
        private val onClickListener: (String) -> Unit
) : ItemViewBinder<NotificationSocialMessage, BindingViewHolder>() {

    override fun onBindViewHolder(holder: BindingViewHolder, item: NotificationSocialMessage) {
        (holder.binding as? TitleBinding)?.apply {
            titleView?.text = item.getCommentText()
            actionView?.text = TimeUtils.formatHourMinute(item.getCreateTime())
            // The callback gets item.getUrl() as is, even when it is empty.
            rootLayout?.setOnClickListener {
                onClickListener.invoke(item.getUrl())
            }

            // Both branches set the title drawable, so a reused row never shows an earlier item's
            // arrow.
            if (item.getUrl().isNullOrEmpty()) {
                titleView?.setCompoundDrawables(null, null, null, null)
            } else {
                root?.context?.let { context ->
                    ContextCompat.getDrawable(context, R.mipmap.ic_toolbar_right_action)
                        ?.apply {
                            // An alpha of 64 out of 255 leaves the arrow about a quarter opaque.
                            alpha = 64
                        }.also {
                            // If getDrawable returned null, this call still runs and leaves the
                            // title with no right icon.
                            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, it, null)
                        }
                }
            }

            // Read rows use text_black2 and unread rows text_black1, on both the subtitle and the
            // title.
            subtitleView?.setTextColor(if (item.isRead())
                ColorUtils.getColor(R.color.text_black2) else ColorUtils.getColor(R.color.text_black1))
            titleView?.setTextColor(if (item.isRead())
                ColorUtils.getColor(R.color.text_black2) else ColorUtils.getColor(R.color.text_black1))

            // An empty reply clears the subtitle, so a recycled row does not keep an earlier text.
            subtitleView?.text = item.getReplyText()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        // attachToParent is false because RecyclerView attaches the view itself.
        return BindingViewHolder(DataBindingUtil.inflate<TitleBinding>(inflater,
                R.layout.item_notification_social_message, parent, false))
    }

}
