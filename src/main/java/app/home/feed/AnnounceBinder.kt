/*
 * Shows a BannerGroup as a flipper row that spans the full width of a staggered grid.
 * onCreateViewHolder inflates the announce layout. onBindViewHolder loads the group's banners into
 * the flipper and sends a click on the row to the callback, together with the entry on screen at
 * that moment.
 */
package app.home.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.databinding.ViewFlipperBinding
import app.home.converter.BannerGroup
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.view.WaViewFlipper
import viewholder.BindingViewHolder

class AnnounceBinder(private val clickListener: (flipperData: WaViewFlipper.FlipperData) -> Unit): ItemViewBinder<BannerGroup, BindingViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding    = DataBindingUtil.inflate<ViewFlipperBinding>(inflater, R.layout.item_home_announce, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: BannerGroup) {

        val lp = holder.binding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams
        // Setting isFullSpan makes the row stretch across every column of the
        // StaggeredGridLayoutManager; the cast throws if the list uses a different layout manager.
        lp.isFullSpan = true
        val binding = holder.binding as ViewFlipperBinding
        binding.flipper.setDataNotifyChanged(item.banners)
        binding.root.setOnClickListener {
            // The entry is read when the click happens, not at bind time, so it matches whatever
            // the flipper has moved to; if nothing is shown, the callback is not called.
            binding.flipper.currentDisplayData?.run(clickListener)
        }

    }

}
