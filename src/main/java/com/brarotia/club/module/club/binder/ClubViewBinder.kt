/*
 * Binds a Club as a card with its name, a rounded avatar and a row of badge icons, and reports
 * taps on the click area with the club's id. The avatar URL is built for 90 by 60 dp, converted to
 * pixels, before it is loaded. Badges are rebuilt from scratch on every bind. Each badge becomes
 * an ImageView that keeps the badge's original aspect ratio at a fixed 12dp height.
 */
package com.brarotia.club.module.club.binder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.module.home.bean.Club
import com.brarotia.club.utils.BindingAdapters
import app.image.buildResizedUrl
import app.image.loadRoundedImage
import app.image.loadWithTransformsAndPlaceholder
import app.util.DensityUtils
import viewholder.BindingViewHolder
import app.databinding.VipCardBindingBase

class ClubViewBinder constructor(
    private val onClubIdClick: Function1<Int, Unit>,
    private val onPositionClick: Function1<Int, Unit>
) : ItemViewBinder<Club, BindingViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        return BindingViewHolder(
            DataBindingUtil.inflate<VipCardBindingBase>(
                inflater,
                R.layout.item_club,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: Club) {
        val binding = holder.binding as VipCardBindingBase
        binding.nameText.text = item.club_info.name
        val avatarULR = buildResizedUrl(
            item.club_info.avatar.url_pattern,
            DensityUtils.dpToPx(90), DensityUtils.dpToPx(60)
        )
        binding.avatarImage.loadRoundedImage(avatarULR, DensityUtils.dpToPx(5),R.drawable.bg_btn_white1_radius5)

        // The info-visible view is shown and the info-hidden view is hidden on every bind.
        BindingAdapters.bindVisible(binding.infoVisible,true)
        BindingAdapters.bindVisible(binding.infoHidden,false)
        binding.clickArea.setOnClickListener {
            onClubIdClick.invoke(item.club_info.id)
        }

        // Clearing first keeps recycled cards from piling up badges left by earlier binds.
        binding.badgeContainer.removeAllViews()
        item.club_info.badges.forEach { badge ->
            val icon = ImageView(binding.root.context)
            val iconUrl = badge.icon.url_pattern
            if (iconUrl.isNotEmpty()) {
                val w = badge.icon.original_width
                val h = badge.icon.original_height
                val bw :Int
                val bh :Int
                // Height is fixed at dpToPx(12) and width scales by w/h. For example, if that
                // height is 36px and the icon is 48 by 24, the width is 36 / 24 * 48 = 72px.
                // Square icons are 12dp on both sides.
                if (w > h) {
                    bh = (DensityUtils.dpToPx(12))
                    bw = (bh.toFloat() / h * w).toInt()
                } else if (h > w) {
                    bh = DensityUtils.dpToPx(12)
                    bw = (bh.toFloat() / h * w).toInt()
                } else {
                    bh = DensityUtils.dpToPx(12)
                    bw = DensityUtils.dpToPx(12)
                }


                val lp = LinearLayout.LayoutParams(bw, bh)
                lp.gravity = Gravity.CENTER_VERTICAL
                lp.marginEnd = DensityUtils.dpToPx(4)
                icon.layoutParams = lp
                icon.loadWithTransformsAndPlaceholder(
                    iconUrl,
                    R.drawable.bg_btn_white4_circle,
                    *arrayOf(CenterInside())
                )
            } else {
                // A badge without an icon still gets a transparent ImageView, with no layout
                // params of its own, so the number and order of views match the badge list.
                icon.setImageResource(android.R.color.transparent)
            }
            binding.badgeContainer.addView(icon)
        }
    }
}
