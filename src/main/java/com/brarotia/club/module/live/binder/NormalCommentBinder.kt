/*
 * Binds a UserInfoComment row whose container mixes views from the layout with badge icons added
 * in code. Each bind first strips the badges left by the previous bind, hands the item to the data
 * binding and applies the text size. It then places one ImageView per badge in front, each sized
 * to a 12dp height. The row click reports no item, only that the row was tapped.
 */
package com.brarotia.club.module.live.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import app.image.buildResizedUrl
import app.image.loadWithTransformsAndPlaceholder
import app.live.message.UserInfoComment
import app.util.DensityUtils
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import viewholder.BindingViewHolder
import app.databinding.DisplayItemBinding

class NormalCommentBinder(
    private val onClick: () -> Unit,
    private val textSize: MutableLiveData<Float>? = MutableLiveData(12f)
) : ItemViewBinder<UserInfoComment, BindingViewHolder>() {

    override fun onBindViewHolder(holder: BindingViewHolder, item: UserInfoComment) {
        val binding = holder.binding as DisplayItemBinding
        binding.apply {
            // Removes every child except the last one. Badges are only ever inserted at index 0,
            // so the view kept at the end is not one added here. With just that view present,
            // childCount is 0 and nothing is removed.
            val childCount = container.childCount - 1
            if (childCount > 0) {
                container.removeViews(0, childCount)
            }
            setItem(item)
            label.setTextSize(textSize?.value ?: 12f)
            // 倒序遍历并插入到头部，保持徽章原有顺序
            for (badge in item.info.badges.reversed()) {
                var width = 0
                var height = 0
                // Non-square icons get a 12dp height and a width scaled by original_width /
                // original_height, so at density 3 a 60x20 icon becomes 108x36px. Square icons are
                // 12dp on both sides.
                if (badge.icon.original_width > badge.icon.original_height) {
                    height = DensityUtils.dpToPx(12)
                    width =
                        (DensityUtils.dpToPx(12).toFloat() / badge.icon.original_height * badge.icon.original_width).toInt()
                } else if (badge.icon.original_height > badge.icon.original_width) {
                    height = DensityUtils.dpToPx(12)
                    width =
                        (DensityUtils.dpToPx(12).toFloat() / badge.icon.original_height * badge.icon.original_width).toInt()
                } else {
                    width = DensityUtils.dpToPx(12)
                    height = DensityUtils.dpToPx(12)
                }
                val imageView = ImageView(container.context)
                val layoutParams = LinearLayout.LayoutParams(width, height)
                imageView.layoutParams = layoutParams
                // The params object is already attached to the view, so margins set after
                // assigning it still apply when the view is added.
                layoutParams.setMargins(0, 12, DensityUtils.dpToPx(4), 0)
                container.addView(imageView, 0)
                imageView.loadWithTransformsAndPlaceholder(
                    buildResizedUrl(
                        badge.icon.url_pattern,
                        badge.icon.original_width,
                        badge.icon.original_height
                    )
                    , R.drawable.bg_white_radius2
                    , CenterInside()
                )
            }
            binding.root.setOnClickListener {
                onClick()
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder {
        val binding = DataBindingUtil.inflate<DisplayItemBinding>(
            inflater,
            R.layout.item_live_normal_comment,
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

}
