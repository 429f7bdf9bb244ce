/*
 * Binds MediaPayload items as rounded image cards. isEnabled chooses whether the card loads uri or
 * caption and whether the action button shows. Taps forward to the constructor callbacks. The
 * bottom margin depends on what follows in the adapter's item list: the last image of a run of
 * consecutive MediaPayload items gets 10dp above and below it.
 */
package com.brarotia.club.module.detail.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import app.databinding.CardItemBinding
import app.image.loadRoundedTarget
import comment.model.MediaPayload
import app.util.DensityUtils
import viewholder.BindingViewHolder

class MomentImageViewBinder(
    private val onItemClick: (index: Int, item: MediaPayload) -> Unit,
    private val onActionClick: ((item: MediaPayload) -> Unit)? = null,
) : ItemViewBinder<MediaPayload, BindingViewHolder>() {

    override fun onBindViewHolder(holder: BindingViewHolder, item: MediaPayload) {
        val binding = holder.binding as CardItemBinding
        // Enabled items load from uri; otherwise caption is used as the image source.
        if (item.isEnabled) {
            binding.icon.loadRoundedTarget(
                item.uri,
                radius = DensityUtils.dpToPx(12),
                defaultResId = R.drawable.bg_btn_white1_radius10
            )
        } else {
            binding.icon.loadRoundedTarget(
                item.caption,
                radius = DensityUtils.dpToPx(12),
                defaultResId = R.drawable.bg_btn_white1_radius10
            )
        }

        // The index is caption's position in urls, so urls [a, b, c] with caption b gives 1. A
        // caption not in the list gives -1 from indexOf, and a null urls gives 0.
        val index = item.urls?.indexOf(item.caption) ?: 0;
        binding.root.setOnClickListener {
            onItemClick.invoke(index, item)
        }
        // The action view shows only for enabled items. A null onActionClick leaves its tap a
        // no-op.
        binding.image.isVisible = item.isEnabled
        binding.image.setOnClickListener {
            onActionClick?.invoke(item)
        }
        val layoutParams = binding.card.layoutParams
        // The layout sets no margins: a recycled holder drops those it had as the last image of a run.
        (layoutParams as MarginLayoutParams).setMargins(0, 0, 0, 0)
        // Extra vertical margin after the last image of a consecutive run
        if (adapter.items.size == holder.bindingAdapterPosition + 1) {
            (layoutParams as MarginLayoutParams).setMargins(0, DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(10))
        }
        // Also applies when the next adapter item is of another type.
        if (adapter.items.size > holder.bindingAdapterPosition + 1 && adapter.items[holder.bindingAdapterPosition + 1] !is MediaPayload) {
            (layoutParams as MarginLayoutParams).setMargins(0, DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(10))
        }
        // The margins were changed on the existing params object. Assigning it back makes the card
        // lay out again with them.
        binding.card.layoutParams = layoutParams
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding = DataBindingUtil.inflate<CardItemBinding>(inflater, R.layout.item_moment_detail_image, parent, false)
        return BindingViewHolder(binding)
    }

}
