/*
 * Fills the author header of a detail page from a DetailUserHeaderBean: avatar, relative time, a
 * row of badge images and two click targets that forward to the optional helper.
 * onCreateViewHolder inflates the layout once per holder. onBindViewHolder runs again each time a
 * holder is reused, so it rebuilds the badge row from scratch. When helper is null the avatar and
 * menu icon accept clicks but do nothing.
 */
package com.brarotia.club.module.detail.binder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.module.club.binder.MomentViewBinderHelper
import com.brarotia.club.module.detail.bean.DetailUserHeaderBean
import com.brarotia.club.utils.TimeUtils
import app.util.DensityUtils
import app.image.loadWithTransformsAndPlaceholder
import app.databinding.UserHeaderBinding
import viewholder.BindingViewHolder

class DetailUserHeaderViewBinder(
    private val helper: MomentViewBinderHelper?,
    private val sourceType: Int
) :
    ItemViewBinder<DetailUserHeaderBean, BindingViewHolder>() {
    override fun onBindViewHolder(holder: BindingViewHolder, bean: DetailUserHeaderBean) {
        val binding = holder.binding as UserHeaderBinding
        // Hands the bean to the data-binding layout; avatar, subtitle and badges below are set by
        // hand.
        binding.setUserHeader(bean)

        binding.avatar.setAvatar(bean.avatarBackground, bean.avatar, bean.vUrl, bean.avatarDecoration)

        binding.subtitle.text = TimeUtils.formatRelativeTime(bean.time)
        // The icon is hidden only when sourceType is 7, but its click listener is still attached
        // below.
        binding.icon.isVisible = sourceType != 7
        // Recycled holders keep the badges of the previous bean, so without this clear the row
        // would grow on every bind.
        binding.container.removeAllViews()
        // Badges keep a height of 12dp; the width follows the image's aspect ratio
        bean.badges.forEach {
            ImageView(binding.root.context).apply {
                if (it.url_pattern.isNotEmpty()) {
                    val width: Int
                    val height: Int
                    // Both unequal cases use the same formula: height fixed at 12dp and width
                    // scaled by original_width / original_height. If dpToPx(12) is 36, a 200x100
                    // badge becomes 72x36 px. A square badge gets 36x36.
                    if (it.original_width > it.original_height) {
                        height = DensityUtils.dpToPx(12)
                        width = (DensityUtils.dpToPx(12) / it.original_height.toFloat() * it.original_width).toInt()
                    } else if (it.original_height > it.original_width) {
                        height = DensityUtils.dpToPx(12)
                        width = (DensityUtils.dpToPx(12) / it.original_height.toFloat() * it.original_width).toInt()
                    } else {
                        width = DensityUtils.dpToPx(12)
                        height = DensityUtils.dpToPx(12)
                    }
                    val params = LinearLayout.LayoutParams(width, height)
                    params.gravity = Gravity.CENTER_VERTICAL
                    // Only listed badges get the 4dp end gap; the single bean.badge added later
                    // has none.
                    params.marginEnd = DensityUtils.dpToPx(4)
                    layoutParams = params
                    // The placeholder drawable shows while the image loads, and CenterInside keeps
                    // the picture inside the computed box.
                    loadWithTransformsAndPlaceholder(it.url_pattern, R.drawable.bg_btn_white4_circle, CenterInside())
                } else {
                    // A badge with an empty url_pattern still adds an ImageView, but with no
                    // explicit layout params.
                    setImageResource(android.R.color.transparent)
                }
            }.also { binding.container.addView(it) }
        }

        // An extra single badge is appended after the list and sized from badgeW/badgeH by the
        // same rule.
        if (bean.badge.isNotEmpty()) {
            ImageView(binding.root.context).apply {
                val width: Int
                val height: Int
                if (bean.badgeW > bean.badgeH) {
                    height = DensityUtils.dpToPx(12)
                    width = (DensityUtils.dpToPx(12) / bean.badgeH.toFloat() * bean.badgeW).toInt()
                } else if (bean.badgeH > bean.badgeW) {
                    height = DensityUtils.dpToPx(12)
                    width = (DensityUtils.dpToPx(12) / bean.badgeH.toFloat() * bean.badgeW).toInt()
                } else {
                    width = DensityUtils.dpToPx(12)
                    height = DensityUtils.dpToPx(12)
                }
                val params = LinearLayout.LayoutParams(width, height)
                params.gravity = Gravity.CENTER_VERTICAL
                layoutParams = params
                loadWithTransformsAndPlaceholder(bean.badge, R.drawable.bg_btn_white4_circle, CenterInside())
            }.also {
                binding.container.addView(it)
            }

        }

        binding.icon.setOnClickListener {
            // Passes the tapped view, a fixed 0 and the whole bean to the helper.
            helper?.showMomentMenu(it, 0, bean)
        }

        binding.avatar.setOnClickListener {
            // Forwards the author and club fields of the bean, so the helper needs no other
            // lookup.
            helper?.onClickArtistAvatar(
                bean.isGroupClub,
                bean.userID,
                bean.nickName,
                bean.clubID,
                bean.clubName,
                bean.subscribed,
                bean.role,
                bean.location,
            )
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val binding = DataBindingUtil.inflate<UserHeaderBinding>(inflater, R.layout.item_moment_detail_user_header, parent, false)
        return BindingViewHolder(binding)
    }

    companion object
}
