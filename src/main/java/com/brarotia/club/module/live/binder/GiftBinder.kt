/*
 * Binds LiveGiftBean entries into gift panel cells, driving the selected highlight, the combo
 * counter, a coloured badge, the image and the price from the item. Each condition sets its views
 * in both branches because holders are recycled, so each bind overwrites the previous item's
 * state. The bottom margin comes from isNeedMargin, which groups positions in fours against
 * adapterItems.size. Taps on the cell go to onGiftClick, and both actionView and secondActionView
 * report to onActionClick.
 */
package com.brarotia.club.module.live.binder

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.image.loadRoundedImage
import app.live.message.LiveGiftBean
import app.util.DensityUtils
import com.blankj.utilcode.util.ColorUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.utils.BindingAdapters
import viewholder.BindingViewHolder
import app.databinding.BaseGiftPanelBinding

class GiftBinder(
    private val onGiftClick: (LiveGiftBean) -> Unit,
    private val onActionClick: (LiveGiftBean) -> Unit
) : ItemViewBinder<LiveGiftBean, BindingViewHolder>() {

    override fun onBindViewHolder(holder: BindingViewHolder, item: LiveGiftBean) {
        val binding = holder.binding as BaseGiftPanelBinding
        val position = holder.bindingAdapterPosition
        var layoutParams: ViewGroup.MarginLayoutParams? = null
        // Only the 20dp bottom margin differs between the branches. The else branch resets it to 0
        // so that a recycled cell does not keep it.
        if (isNeedMargin(position, adapterItems.size)) {
            layoutParams = binding.root.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.setMargins(
                DensityUtils.dpToPx(0),
                DensityUtils.dpToPx(0),
                DensityUtils.dpToPx(0),
                DensityUtils.dpToPx(20)
            )
            if (layoutParams != null) {
                binding.root.layoutParams = layoutParams
            }
        } else {
            layoutParams = binding.root.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.setMargins(
                DensityUtils.dpToPx(0),
                DensityUtils.dpToPx(0),
                DensityUtils.dpToPx(0),
                DensityUtils.dpToPx(0)
            )
            if (layoutParams != null) {
                binding.root.layoutParams = layoutParams
            }
        }
        // The checked gift reveals the action view.
        if (item.isChecked) {
            binding.bgView.setBackgroundResource(R.drawable.bg_btn_purple3_radius4)
            binding.nameText.text = item.giftName
            BindingAdapters.bindVisible(binding.actionView, true)
        } else {
            binding.bgView.background = null
            binding.nameText.text = item.giftName
            BindingAdapters.bindVisible(binding.actionView, false)
        }
        if (item.isComboMode) {
            // INVISIBLE rather than GONE keeps bgView's space in the layout while the combo
            // counter is shown.
            binding.bgView.visibility = View.INVISIBLE
            binding.comboCountIcon.visibility = View.VISIBLE
            binding.comboCountText.text = item.comboCount.toString()
        } else {
            binding.bgView.visibility = View.VISIBLE
            binding.comboCountIcon.visibility = View.GONE
            binding.comboCountText.text = ""
        }
        if (!item.badgeText.isNullOrEmpty()) {
            binding.badgeView.visibility = View.VISIBLE
            binding.badgeView.text = item.badgeText
            if (!item.badgeFontColor.isNullOrEmpty()) {
                binding.badgeView.setTextColor(
                    ColorUtils.string2Int(
                        item.badgeFontColor ?: ""
                    )
                )
            }
            // A new rectangle with 2dp corners is built on each bind; when there is no background
            // colour, it keeps GradientDrawable's default fill.
            val gd = GradientDrawable()
            gd.shape = GradientDrawable.RECTANGLE
            gd.cornerRadius = DensityUtils.dpToPx(2).toFloat()
            if (!item.badgeBackgroundColor.isNullOrEmpty()) {
                gd.setColor(
                    ColorUtils.string2Int(
                        item.badgeBackgroundColor ?: ""
                    )
                )
            }
            binding.badgeView.background = gd
        } else {
            // INVISIBLE keeps the badge's space in the layout even when there is no badge text.
            binding.badgeView.visibility = View.INVISIBLE
            binding.badgeView.text = ""
            binding.badgeView.background = null
        }
        binding.giftImage.loadRoundedImage(
            item.giftImg,
            DensityUtils.dpToPx(4),
            R.drawable.bg_btn_white4_radius2
        )
        binding.priceText.text = item.giftPrice
        binding.giftView.setOnClickListener {
            onGiftClick(item)
        }
        // Both action views call the same callback, so the caller cannot tell which one was
        // tapped.
        binding.actionView.setOnClickListener {
            onActionClick(item)
        }
        binding.secondActionView.setOnClickListener {
            onActionClick(item)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder {
        val binding = DataBindingUtil.inflate<BaseGiftPanelBinding>(
            inflater,
            R.layout.item_live_gift,
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    /**
     * 判断是否需要设置底部外边距
     *
     * @param position 当前item位置
     * @param totalCount 总item数量
     * @return true-需要设置20dp底部外边距，false-外边距为0
     */
    private fun isNeedMargin(position: Int, totalCount: Int): Boolean {
        // Worked examples: with 3 items (3/4 = 0), every position gets the margin. With 6 items
        // (6/4 = 1), positions 0–3 get it. With 10 items (10/4 = 2), only positions 8 and 9 do,
        // since only their position+1 exceeds 8. With 8 items, none does, because no position+1
        // exceeds 8.
        val lastRowPosition = position + 1

        return when (totalCount / 4) {
            0 -> lastRowPosition < 4
            1 -> lastRowPosition < 5
            else -> lastRowPosition > 4 * (totalCount / 4)
        }
    }
}
