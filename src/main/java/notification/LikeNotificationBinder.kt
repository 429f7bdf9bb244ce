/*
 * Binds like notifications into the same topic row layout that CommentNotificationBinder uses, but
 * with the like icon. Each row gets a title, a subtitle, an hour-minute time, text colour by
 * highlight state, and an arrow when a target URL exists. A tap passes the URL to the callback and
 * then logs the click through Sensors Data.
 */
package notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.ColorUtils
import com.drakeet.multitype.ItemViewBinder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.brarotia.club.R
import com.brarotia.club.utils.TimeUtils
import app.databinding.ConstraintInfoBinding
import notificationmodel.LikeNotification
import viewholder.BindingViewHolder

class LikeNotificationBinder(private val callback: (String?) -> Unit) : ItemViewBinder<LikeNotification, BindingViewHolder>() {
    override fun onBindViewHolder(holder: BindingViewHolder, item: LikeNotification) {
        val binding = holder.binding
        if (binding is ConstraintInfoBinding) {
            binding.avatarImage.setImageResource(R.mipmap.ic_notification_like)
            binding.firstText.text = item.title
            binding.thirdText.text = TimeUtils.formatHourMinute(item.time)
            // The listener is set again on each bind, so a recycled row opens the current item,
            // not the one it showed before.
            binding.rootLayout.setOnClickListener { onItemClick(item, it) }
            if (item.targetUrl.isNullOrEmpty()) {
                binding.firstText.setCompoundDrawables(null, null, null, null)
            } else {
                val drawable = ContextCompat.getDrawable(binding.root.context, R.mipmap.ic_toolbar_right_action)
                drawable?.alpha = 64
                binding.firstText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            }
            // Both text lines use text_black2 for highlighted items and text_black1 otherwise, so
            // highlight state is shown by colour alone.
            binding.secondText.setTextColor(if (item.isHighlighted) ColorUtils.getColor(R.color.text_black2) else ColorUtils.getColor(R.color.text_black1))
            binding.firstText.setTextColor(if (item.isHighlighted) ColorUtils.getColor(R.color.text_black2) else ColorUtils.getColor(R.color.text_black1))
            binding.secondText.text = item.subtitle
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the list itself after the
        // holder is returned.
        val binding = DataBindingUtil.inflate<ConstraintInfoBinding>(inflater, R.layout.item_notification_topic, parent, false)
        return BindingViewHolder(binding)
    }

    @SensorsDataInstrumented
    private fun onItemClick(notification: LikeNotification, view: View) {
        callback(notification.targetUrl)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
