/*
 * Binds each ClubUpdateEvent as a live-header tile with a circular image, a name and a looping
 * Lottie animation, and passes taps on the tile to onLiveClick. The holder's adapter position sets
 * the tile's horizontal margins. The first and last tiles get a 20dp outer edge and all other
 * sides get 12dp, so the row starts and ends with wider padding.
 */
package com.brarotia.club.module.club.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import app.home.converter.ClubUpdateEvent
import app.image.loadCircleImage
import app.util.DensityUtils
import app.databinding.LottieItemBinding
import viewholder.BindingViewHolder

class PushLiveHeaderViewBinder constructor(
    private val onLiveClick: Function1<ClubUpdateEvent, Unit>
) : ItemViewBinder<ClubUpdateEvent, BindingViewHolder>() {

    override fun onBindViewHolder(holder: BindingViewHolder, item: ClubUpdateEvent) {
        val binding = holder.binding as LottieItemBinding
        // All four margins are written in each branch because a recycled holder may carry margins
        // from another position. The first branch wins when there is only one item, giving 20dp
        // start and 12dp end.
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
                    // Setting the params back makes the view lay out again with the new margins;
                    // params that are not margin params are left as they are.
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
        binding.iconView.loadCircleImage(item.imageUrl, R.drawable.bg_btn_white4_circle)
        // The animation is loaded from the assets file on every bind and set to repeat without
        // end.
        binding.animationView.setAnimation("ic_live_tag.json")
        binding.animationView.loop(true)

        binding.textView.text = item.name
        binding.rootLayout.setOnClickListener {
            onLiveClick.invoke(item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        return BindingViewHolder(
            DataBindingUtil.inflate<LottieItemBinding>(
                inflater,
                R.layout.item_club_header_push_live,
                parent,
                false
            )
        )
    }
}
