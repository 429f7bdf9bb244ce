/*
 * Binds one ArtistsItem row in a multitype list to an inflated ActorItemBase layout. A row is
 * marked selected when its adapter position equals the shared selectedPosition value. Tapping the
 * avatar writes that row's position into the LiveData and then calls the optional click callback,
 * so every row bound by one binder instance reads and writes the same selection.
 */
package com.brarotia.club.module.club.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.module.topic.response.ArtistsItem
import com.brarotia.club.utils.BindingAdapters
import app.databinding.ActorItemBase
import app.image.buildResizedUrl
import app.image.loadRoundedImage
import logging.Logger
import app.util.DensityUtils
import viewholder.BindingViewHolder

class ClubMomentActorBinder(
    private val selectedPosition: MutableLiveData<Int>,
    private val showIndicator: Boolean = true,
    private val itemClickListener: ((ArtistsItem) -> Unit)? = null,
) : ItemViewBinder<ArtistsItem, BindingViewHolder>() {

    override fun onBindViewHolder(holder: BindingViewHolder, item: ArtistsItem) {
        val binding = holder.binding as ActorItemBase
        binding.artist = item
        Logger.log("onBindViewHolder:item=$item")
        binding.actorName.text = item.name
        // A null selectedPosition value never equals an Int position, so no row is selected until
        // one is written; for example, a value of 2 selects only the row at position 2.
        val isSelected = holder.adapterPosition == selectedPosition.value
        binding.actorSelectBorder.isSelected = isSelected
        if (showIndicator) {
            // INVISIBLE rather than GONE keeps the indicator's space, so a row is the same size
            // whether or not it is selected.
            binding.actorSelectIndicator.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        } else {
            binding.actorSelectIndicator.visibility = View.INVISIBLE
        }
        BindingAdapters.bindVisible(binding.actorLiveIndicator, item.is_live)
        val actorSize = 600
        // Asks for a square 600 by 600 image built from the avatar URL pattern.
        val avatar = buildResizedUrl(item.avatar.url_pattern, actorSize, actorSize)
        val cornerRadius = DensityUtils.dpToPx(12)
        binding.actorAvatar.loadRoundedImage(avatar, cornerRadius, R.drawable.bg_btn_white12_stroke)
        Logger.log("onBindViewHolder:position=${holder.adapterPosition}")
        binding.actorAvatar.setOnClickListener {
            // adapterPosition is read when the tap happens, not when the row is bound, so a row
            // that has moved writes its current position; the LiveData is set before the callback
            // runs, so the callback can read the new selection.
            selectedPosition.value = holder.adapterPosition
            itemClickListener?.invoke(item)
        }
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val inflate = DataBindingUtil.inflate<ActorItemBase>(
            layoutInflater,
            R.layout.item_club_fenvenix_actors,
            parent,
            false
        )
        return BindingViewHolder(inflate)
    }
}
