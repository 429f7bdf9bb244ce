/*
 * Binds DateHeader items as title rows: it inflates item_notification_title and writes the
 * header's getText() result into that layout's text view.
 */
package notification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import app.databinding.ItemNotificationTitleBinding
import app.notification.DateHeader
import viewholder.BindingViewHolder

class NotificationTitleBinder : ItemViewBinder<DateHeader, BindingViewHolder>() {
    /**
     * The as? cast turns the bind into a no-op when the holder carries some other binding type,
     * rather than throwing.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, item: DateHeader) {
        (holder.binding as? ItemNotificationTitleBinding)?.text?.text = item.getText()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        return BindingViewHolder(DataBindingUtil.inflate<ItemNotificationTitleBinding>(inflater, R.layout.item_notification_title, parent, false))
    }
}
