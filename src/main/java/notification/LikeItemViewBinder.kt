/*
 * Fills one like notification row in a MultiType list from a LikeItem: the liked comment, a sender
 * line built from the like count, the time, an arrow when the item has a URL, and a read-state
 * colour. onCreateViewHolder inflates item_notification_like as BaseCommentItemBinding, and
 * onBindViewHolder's safe cast depends on that type; a mismatch skips all binding. Clicks pass the
 * URL to the owner's callback.
 */
package notification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.utils.TimeUtils
import app.databinding.BaseCommentItemBinding
import app.notification.LikeItem
import app.util.DensityUtils
import viewholder.BindingViewHolder

class LikeItemViewBinder(
        private val onClickListener: (String) -> Unit
) : ItemViewBinder<LikeItem, BindingViewHolder>() {

    override fun onBindViewHolder(holder: BindingViewHolder, item: LikeItem) {
        (holder.binding as? BaseCommentItemBinding)?.apply {
            itemCommentContent?.text = item.getCommentText()
            // A count of 1 shows the first name and the like hint. A count of 2 fills
            // notification_and with both names. Any other count, 0 included, shows the first name
            // and a number. That number is the full count when the system language code contains
            // "zh", and the count minus one otherwise, so 5 likes show 5 in Chinese and 4
            // elsewhere.
            itemFirstLikeName?.text = when (item.getLikeCount()) {
                1 -> SpanUtils.with(itemFirstLikeName).append(item.getFirstSenderName())
                    .appendSpace(DensityUtils.dpToPx(2))
                    .append(StringUtils.getString(R.string.notification_like_hint))
                    .create()
                2 -> SpanUtils.with(itemFirstLikeName).append(String.format(StringUtils
                    .getString(R.string.notification_and), item.getFirstSenderName(), item.getSecondSenderName()))
                    .appendSpace(DensityUtils.dpToPx(2))
                    .append(StringUtils.getString(R.string.notification_like_hint))
                    .create()
                else -> SpanUtils.with(itemFirstLikeName)
                    .append(item.getFirstSenderName())
                    .appendSpace(DensityUtils.dpToPx(2))
                    .append(String.format(StringUtils.getString(R.string.format_numbers),
                        if (LanguageUtils.getSystemLanguage().language.trim().contains("zh", true))
                            item.getLikeCount() else item.getLikeCount() - 1))
                    .append(StringUtils.getString(R.string.notification_like_hint))
                    .create()
            }
            itemTime?.text = TimeUtils.formatHourMinute(item.getCreateTime())
            // The callback gets item.getUrl() as is, even when it is empty.
            rootLayout?.setOnClickListener {
                onClickListener.invoke(item.getUrl())
            }

            // Both branches set the drawable, so a reused holder never keeps the previous item's
            // arrow.
            if (item.getUrl().isNullOrEmpty()) {
                itemCommentContent?.setCompoundDrawables(null, null, null, null)
            } else {
                root?.context?.let { context ->
                    ContextCompat.getDrawable(context, R.mipmap.ic_toolbar_right_action)
                        ?.apply {
                            // At alpha 64 out of 255, the arrow is about a quarter opaque.
                            alpha = 64
                        }.also {
                            itemCommentContent.setCompoundDrawablesWithIntrinsicBounds(null, null, it, null)
                        }
                }
            }

            // Only the sender line changes colour here: text_black2 when read, text_black1 when
            // unread.
            itemFirstLikeName?.setTextColor(
                if (item.isRead())
                    ColorUtils.getColor(R.color.text_black2)
                else ColorUtils.getColor(R.color.text_black1)
            )
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        // attachToParent is false because RecyclerView adds the item view itself.
        return BindingViewHolder(
            DataBindingUtil.inflate<BaseCommentItemBinding>(
                inflater,
                R.layout.item_notification_like, parent, false
            )
        )
    }


}
