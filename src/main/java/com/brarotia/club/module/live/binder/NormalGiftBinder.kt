/*
 * Binds a NormalGiftBean into a gift notice row showing the sender's avatar and name, a formatted
 * send line with the gift name, and the gift image. A counter icon and text appear only when more
 * than one gift was sent, and the count is handed to AnimationUtils.animateNumber starting from 1.
 * The row has no click handling.
 */
package com.brarotia.club.module.live.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.image.loadCircleImage
import app.image.loadRoundedImage
import app.util.DensityUtils
import app.live.message.NormalGiftBean
import com.blankj.utilcode.util.StringUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.utils.AnimationUtils
import com.brarotia.club.utils.BindingAdapters
import viewholder.BindingViewHolder
import app.databinding.ItemLiveNormalGiftBinding

class NormalGiftBinder : ItemViewBinder<NormalGiftBean, BindingViewHolder>() {

    override fun onBindViewHolder(holder: BindingViewHolder, item: NormalGiftBean) {
        val binding = holder.binding as ItemLiveNormalGiftBinding
        // A missing giftBean or amount counts as 1, which keeps the counter hidden. Both views are
        // hidden explicitly so that a recycled row drops an earlier count.
        val count = item.giftBean?.amount ?: 1
        if (count > 1) {
            BindingAdapters.bindVisible(binding.countIcon, true)
            BindingAdapters.bindVisible(binding.countText, true)
            AnimationUtils.animateNumber(binding.countText, 1, count)
        } else {
            BindingAdapters.bindVisible(binding.countIcon, false)
            BindingAdapters.bindVisible(binding.countText, false)
        }
        binding.avatarImage.loadCircleImage(item.avatar, R.mipmap.ic_default_avatar)
        binding.nameText.text = item.userName
        // A missing gift name is formatted as an empty string.
        binding.sendText.text = String.format(StringUtils.getString(R.string.format_send_gift), item.giftBean?.name ?: "")
        binding.giftImage.loadRoundedImage(
            item.giftBean?.img,
            DensityUtils.dpToPx(2),
            R.drawable.bg_white_radius2
        )
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ItemLiveNormalGiftBinding>(
            inflater,
            R.layout.item_live_normal_gift,
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

}
