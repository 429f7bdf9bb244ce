/*
 * Supplies a static divider row. onCreateViewHolder inflates the divider layout with
 * attachToParent false, since RecyclerView adds the view itself.
 */
package notification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import app.databinding.ItemNotificationDividerBinding
import app.notification.NotificationDivider
import viewholder.BindingViewHolder

class DividerItemViewBinder : ItemViewBinder<NotificationDivider, BindingViewHolder>() {

    /**
     * There is nothing to bind, since the divider layout shows no item data.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, item: NotificationDivider) {
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        return BindingViewHolder(DataBindingUtil.inflate<ItemNotificationDividerBinding>(inflater,
                R.layout.item_notification_divider, parent, false))
    }
}
