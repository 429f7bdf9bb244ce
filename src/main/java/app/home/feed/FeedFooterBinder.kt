/*
 * Binds a ClubFooterItem to a static footer layout and only sets the row to span the full width of
 * the staggered grid.
 */
package app.home.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.databinding.PlainBinding
import app.home.converter.ClubFooterItem
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import viewholder.BindingViewHolder

class FeedFooterBinder: ItemViewBinder<ClubFooterItem, BindingViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding    = DataBindingUtil.inflate<PlainBinding>(inflater, R.layout.item_feed_footer, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: ClubFooterItem) {

        val lp = holder.binding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams
        // Without full span, the footer would take a single column of the staggered grid; the cast
        // throws under any other layout manager.
        lp.isFullSpan = true

    }

}
