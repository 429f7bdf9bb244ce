/*
 * Renders comment notifications as list rows for a MultiType adapter. onCreateViewHolder inflates
 * the topic row into a BindingViewHolder, and onBindViewHolder fills it from each
 * CommentNotification: comment icon, title, subtitle, hour-minute time, colours by highlight
 * state, and an arrow when a target URL exists. Tapping a row passes the URL to the constructor
 * callback, then reports the click to Sensors Data.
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
import notificationmodel.CommentNotification
import viewholder.BindingViewHolder

class CommentNotificationBinder(private val callback: (String?) -> Unit) : ItemViewBinder<CommentNotification, BindingViewHolder>() {
    override fun onBindViewHolder(holder: BindingViewHolder, item: CommentNotification) {
        val binding = holder.binding
        // The holder's binding is typed only as ViewDataBinding, so the row is filled only when it
        // is a ConstraintInfoBinding; any other binding is left as is.
        if (binding is ConstraintInfoBinding) {
            binding.avatarImage.setImageResource(R.mipmap.ic_notification_comment)
            binding.firstText.text = item.title
            binding.thirdText.text = TimeUtils.formatHourMinute(item.time)
            binding.rootLayout.setOnClickListener { onItemClick(item, it) }
            // Rows are recycled, so the arrow is cleared when there is no URL; otherwise a row
            // reused from a linked item would keep its arrow.
            if (item.targetUrl.isNullOrEmpty()) {
                binding.firstText.setCompoundDrawables(null, null, null, null)
            } else {
                val drawable = ContextCompat.getDrawable(binding.root.context, R.mipmap.ic_toolbar_right_action)
                // Drawable alpha runs from 0 to 255, so 64 draws the arrow at about a quarter
                // opacity; a null drawable leaves the end slot empty.
                drawable?.alpha = 64
                binding.firstText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            }
            binding.secondText.setTextColor(if (item.isHighlighted) ColorUtils.getColor(R.color.text_black2) else ColorUtils.getColor(R.color.text_black1))
            binding.firstText.setTextColor(if (item.isHighlighted) ColorUtils.getColor(R.color.text_black2) else ColorUtils.getColor(R.color.text_black1))
            binding.secondText.text = item.subtitle
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ConstraintInfoBinding>(inflater, R.layout.item_notification_topic, parent, false)
        return BindingViewHolder(binding)
    }

    @SensorsDataInstrumented
    private fun onItemClick(notification: CommentNotification, view: View) {
        // Runs on every tap, even when targetUrl is null or empty, so the callback has to handle
        // that case.
        callback(notification.targetUrl)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
