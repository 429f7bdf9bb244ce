/*
 * Lays out recharge SKU cards three to a screen width and binds each EchoSKU's value, giveaway
 * name, price and checked state. Card width and per-position side margins are computed together so
 * that three neighbouring cards fill the screen exactly. A tap on the inner rootLayout hands the
 * item back through onSkuClick, and selection handling is left to the caller.
 */
package com.brarotia.club.module.live.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.util.DensityUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ScreenUtils
import com.brarotia.club.R
import com.brarotia.club.module.home.bean.EchoSKU
import com.drakeet.multitype.ItemViewBinder
import viewholder.BindingViewHolder
import app.databinding.ItemCoinSkuBinding

class CoinSkuBinder(
    private val onSkuClick: (EchoSKU) -> Unit
) : ItemViewBinder<EchoSKU, BindingViewHolder>() {

    override fun onBindViewHolder(holder: BindingViewHolder, item: EchoSKU) {
        val binding = holder.binding as ItemCoinSkuBinding
        val position = holder.bindingAdapterPosition
        val layoutParams = binding.root.layoutParams as? ViewGroup.MarginLayoutParams

        // Subtracts those 56dp of margins before splitting ScreenUtils.getScreenWidth() into thirds.
        layoutParams?.width = ((ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(56)) / 3f).toInt()

        // The 56dp taken from the width is the sum of the side margins set below: 20+4 for the
        // first card, 4+4 for a middle one and 4+20 for the last. At density 3 on a 1080px screen,
        // each card is (1080 - 168) / 3 = 304px. Position is compared with adapterItems, the whole
        // adapter list, so a single-item list takes this first branch.
        if (position == 0) {
            layoutParams?.setMargins(
                DensityUtils.dpToPx(20),
                DensityUtils.dpToPx(0),
                DensityUtils.dpToPx(4),
                DensityUtils.dpToPx(0)
            )
            if (layoutParams != null) {
                binding.root.layoutParams = layoutParams
            }
        } else if (position == adapterItems.size - 1) {
            layoutParams?.setMargins(
                DensityUtils.dpToPx(4),
                DensityUtils.dpToPx(0),
                DensityUtils.dpToPx(20),
                DensityUtils.dpToPx(0)
            )
            if (layoutParams != null) {
                binding.root.layoutParams = layoutParams
            }
        } else {
            layoutParams?.setMargins(
                DensityUtils.dpToPx(4),
                DensityUtils.dpToPx(0),
                DensityUtils.dpToPx(4),
                DensityUtils.dpToPx(0)
            )
            if (layoutParams != null) {
                binding.root.layoutParams = layoutParams
            }
        }

        // Both branches set a background, so a recycled card never keeps the previous item's
        // checked look.
        if (item.isChecked) {
            binding.rootLayout.setBackgroundResource(R.drawable.bg_btn_purple2_stroke_radius4)
        } else {
            binding.rootLayout.setBackgroundResource(R.drawable.bg_btn_t50_purple2_radius4)
        }
        binding.valueText.text = item.value.toString()
        binding.giveawayText.text = if (item.giveaway_name.isNullOrEmpty()) {
            ""
        } else {
            item.giveaway_name
        }
        binding.priceText.text = String.format(StringUtils.getString(R.string.format_recharge_price), item.price)
        // The listener is replaced on every bind, so it always carries the item bound at that
        // moment.
        binding.rootLayout.setOnClickListener {
            onSkuClick(item)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ItemCoinSkuBinding>(
            inflater,
            R.layout.item_coin_sku,
            parent,
            false
        )
        return BindingViewHolder(binding)
    }
}
