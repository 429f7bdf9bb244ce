/*
 * Binds a PostAddItem to an inflated add-button row in a multitype list. Tapping the row runs the
 * onAddClick lambda given at construction, then reports the click to Sensors analytics. The item's
 * own fields are never read, so every such row looks and behaves the same.
 */
package app.post.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ItemPostAddBinding
import app.post.model.PostAddItem
import com.drakeet.multitype.ItemViewBinder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.brarotia.club.R
import viewholder.BindingViewHolder

class PostAddItemBinder(private val onAddClick: () -> Unit) :
    ItemViewBinder<PostAddItem, BindingViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder {
        val binding: ItemPostAddBinding = DataBindingUtil.inflate(
            inflater, R.layout.item_post_add, parent, false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: PostAddItem) {
        val binding = holder.binding as ItemPostAddBinding
        // The whole root view is the tap target, and its listener is replaced on each bind, so a
        // recycled row never keeps two.
        binding.getRoot()
            .setOnClickListener { v ->
                onAddClick.invoke()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
    }
}
