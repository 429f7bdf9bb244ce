/*
 * Binds each ClubJoinEvent as a header tile with a circular image and a name, and passes taps on
 * the tile to onArtistClick. The holder's adapter position sets the tile's horizontal margins on
 * every bind. The first tile gets a wider start margin and the last a wider end margin, so the row
 * has 20dp outer edges and 12dp gaps between tiles.
 */
package com.brarotia.club.module.club.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import app.home.converter.ClubJoinEvent
import app.image.loadCircleImage
import app.util.DensityUtils
import app.databinding.SimpleItemBinding
import viewholder.BindingViewHolder

class ArtistHeaderViewBinder constructor(
    private val onArtistClick: Function1<ClubJoinEvent, Unit>
) : ItemViewBinder<ClubJoinEvent, BindingViewHolder>() {

    override fun onBindViewHolder(holder: BindingViewHolder, item: ClubJoinEvent) {
        val binding = holder.binding as SimpleItemBinding
        // Each branch writes all four margins because holders are recycled across positions, so
        // margins left from an earlier position must be overwritten. Branches are tried in order,
        // so with a single item position 0 takes the first branch and gets 20dp start and 12dp
        // end.
        when(holder.bindingAdapterPosition){
            0 ->{
                val prams = (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)
                prams?.setMargins(
                    DensityUtils.dpToPx(20),
                    DensityUtils.dpToPx(0),
                    DensityUtils.dpToPx(12),
                    DensityUtils.dpToPx(0)
                )
                if (prams != null) {
                    // Reassigning the params makes the view lay out again with the changed
                    // margins; if the root's params are not margin params, the margins are left as
                    // they are.
                    binding.root.layoutParams = prams
                }
            }

            adapterItems.size - 1 ->{
                val prams = (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)
                prams?.setMargins(
                    DensityUtils.dpToPx(12),
                    DensityUtils.dpToPx(0),
                    DensityUtils.dpToPx(20),
                    DensityUtils.dpToPx(0)
                )
                if (prams != null) {
                    binding.root.layoutParams = prams
                }
            }else ->{
                val prams = (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)
                prams?.setMargins(
                    DensityUtils.dpToPx(12),
                    DensityUtils.dpToPx(0),
                    DensityUtils.dpToPx(12),
                    DensityUtils.dpToPx(0)
                )
                if (prams != null) {
                    binding.root.layoutParams = prams
                }
            }

        }
        binding.icon.loadCircleImage(item.imageUrl, R.drawable.bg_btn_white4_circle)
        binding.nameText.text = item.name
        binding.rootLayout.setOnClickListener {
            onArtistClick.invoke(item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        return BindingViewHolder(
            DataBindingUtil.inflate<SimpleItemBinding>(
                inflater,
                R.layout.item_club_header_artist,
                parent,
                false
            )
        )
    }
}
