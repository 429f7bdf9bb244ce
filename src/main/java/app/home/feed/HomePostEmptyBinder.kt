/*
 * Binds a HomePostEmpty to a static empty-state layout, inflated through data binding, and makes
 * the row span every column of the staggered grid.
 */
package app.home.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.databinding.LinearBinding
import app.home.converter.HomePostEmpty
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import viewholder.BindingViewHolder

class HomePostEmptyBinder: ItemViewBinder<HomePostEmpty, BindingViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding    = DataBindingUtil.inflate<LinearBinding>(inflater, R.layout.item_home_post_empty, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: HomePostEmpty) {

        val lp = holder.binding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams
        // The layout needs no item data; this full-span flag is the only change made at bind time.
        lp.isFullSpan = true
        val binding = holder.binding as LinearBinding
        val context = binding.root.context

    }

}
