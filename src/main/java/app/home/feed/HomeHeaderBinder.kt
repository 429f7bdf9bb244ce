/*
 * Binds a ClubSection into a full-width horizontal list nested inside the feed grid. The nested
 * list uses one MultiTypeAdapter held by this binder. It draws UserProfile cards with
 * HomeHeaderSingleBinder and HomeClubItem cards with HomeHeaderChildBinder, and the constructor's
 * callbacks are passed down to those binders. The section's showTitle flag decides whether the
 * arrow appears and whether releasing the scroll view counts as a request for more. Both paths end
 * in onMoreClick.
 */
package app.home.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.databinding.HorizontalListBinding
import app.home.converter.HomeClubItem
import app.home.converter.ClubSection
import app.home.converter.UserProfile
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.brarotia.club.R
import com.brarotia.club.utils.BindingAdapters
import viewholder.BindingViewHolder

class HomeHeaderBinder(
    private val onItemClick: (itemBean: UserProfile?) -> Unit,
    private val onActionClick: (item: UserProfile) -> Unit,
    private val onChildClick: (item: HomeClubItem) -> Unit,
    private val onMoreClick: () -> Unit,
) : ItemViewBinder<ClubSection, BindingViewHolder>() {
    /**
     * There is one adapter per binder: every holder this binder binds gets this same instance as
     * its list's adapter.
     */
    private val childAdapter = MultiTypeAdapter()
    override fun onBindViewHolder(holder: BindingViewHolder, item: ClubSection) {
        val layoutManagerParams =
            holder.binding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams
        layoutManagerParams.isFullSpan = true
        val binding = holder.binding as HorizontalListBinding
        // Registration runs on each bind, before the adapter is attached and the items are handed
        // to the list.
        childAdapter.register(
            UserProfile::class.java,
            HomeHeaderSingleBinder(onItemClick, onActionClick)
        )
        childAdapter.register(
            HomeClubItem::class.java,
            HomeHeaderChildBinder(onChildClick)
        )
        binding.list.adapter = childAdapter
        binding.list.layoutManager =
            LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        // Items may mix UserProfile and HomeClubItem. Each one is drawn by the binder registered for
        // its class above.
        BindingAdapters.bindItems(binding.list, item.items)
        // When showTitle is false, the arrow is hidden and no new listener is set on it.
        if (item.showTitle) {
            BindingAdapters.bindVisible(binding.scrollArrow, true)
            binding.scrollArrow.setOnClickListener {
                notifyMoreClick(it)
            }
        } else {
            BindingAdapters.bindVisible(binding.scrollArrow, false)
        }

        // The release listener is set whatever showTitle is; notifyReleased checks the flag when
        // the release happens.
        binding.scrollView.setOnReleaseListener {
            notifyReleased(item)
        }
    }

    /**
     * Unlike a tap on the arrow, a release calls onMoreClick with no analytics click event.
     */
    private fun notifyReleased(item: ClubSection) {
        if (item.showTitle) {
            onMoreClick.invoke()
        }
    }

    private fun notifyMoreClick(it: View?) {
        onMoreClick.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(it)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder {
        val binding = DataBindingUtil.inflate<HorizontalListBinding>(
            inflater,
            R.layout.item_home_header,
            parent,
            false
        )
        return BindingViewHolder(binding)
    }


}
