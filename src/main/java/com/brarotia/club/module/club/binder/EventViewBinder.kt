/*
 * Binds a feed EventItem as a tile showing its image with 5dp rounded corners and a placeholder,
 * and passes the tapped item to onEventClick.
 */
package com.brarotia.club.module.club.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import app.image.loadRoundedImage
import app.util.DensityUtils
import app.databinding.ImageOverlayBinding
import viewholder.BindingViewHolder

class EventViewBinder constructor(
    private val onEventClick: Function1<feed.mapper.EventItem, Unit>
) : ItemViewBinder<feed.mapper.EventItem, BindingViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        return BindingViewHolder(
            DataBindingUtil.inflate<ImageOverlayBinding>(
                inflater,
                R.layout.item_club_event,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: feed.mapper.EventItem) {
        val binding = holder.binding as ImageOverlayBinding
        // The listener sits on the binding's parent view and captures this bind's item, so a
        // recycled tile reports the event it currently shows.
        binding.parent.setOnClickListener {
            onEventClick.invoke(item)
        }
        binding.iconImage.loadRoundedImage(item.imageUrl, DensityUtils.dpToPx(5),R.drawable.bg_btn_white1_radius5)

    }
}
