/*
 * Binds a CounterHolder into a full-width header with two tab images. count decides which image
 * shows the selected artwork. Tapping the first image reports tab 0 through onTabClick, and
 * tapping the second reports tab 1; each is followed by an analytics click event. The binder keeps
 * no selection of its own, so the images change only when the item is bound again with another
 * count.
 */
package app.home.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.home.converter.CounterHolder
import com.drakeet.multitype.ItemViewBinder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.brarotia.club.R
import viewholder.BindingViewHolder
import app.databinding.ItemHomeFeedTitleBinding

class HomeFeedTitleBinder(
    private val onTabClick: (index: Int) -> Unit
) : ItemViewBinder<CounterHolder, BindingViewHolder>() {
    override fun onBindViewHolder(holder: BindingViewHolder, item: CounterHolder) {
        val layoutManagerParams =
            holder.binding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams
        // isFullSpan lets this row stretch across every column of the staggered grid instead of
        // sitting in one column.
        layoutManagerParams.isFullSpan = true
        val binding = holder.binding as ItemHomeFeedTitleBinding
        binding.firstImageView.setOnClickListener {
            notifyFeedTabClick(it)
        }

        binding.secondImageView.setOnClickListener {
            notifyPostTabClick(it)
        }

        // Only zero selects the first tab. Any other count, such as 1 or 5, selects the second.
        if (item.count == 0) {
            binding.firstImageView.setImageResource(R.mipmap.bg_home_feed_selected_title)
            binding.secondImageView.setImageResource(R.mipmap.bg_home_post_title)
        } else {
            binding.firstImageView.setImageResource(R.mipmap.bg_home_feed_title)
            binding.secondImageView.setImageResource(R.mipmap.bg_home_post_selected_title)
        }
    }

    /**
     * Index 0 here pairs with the count == 0 artwork above, and index 1 in notifyPostTabClick
     * pairs with every other count.
     */
    private fun notifyFeedTabClick(view: View?) {
        onTabClick.invoke(0)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun notifyPostTabClick(it: View?) {
        onTabClick.invoke(1)
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ItemHomeFeedTitleBinding>(
            inflater,
            R.layout.item_home_feed_title,
            parent,
            false
        )
        return BindingViewHolder(binding)
    }
}
