/*
 * Builds a gift comment row entirely in code. Each bind empties the container and refills it in a
 * fixed order: badge icons, a bold text view, then optionally the gift image and an amount label.
 * Badges are inserted at the front and everything else is appended, so badges always come before
 * the text. The text view is handed to bindLiveNormalGift with the item, and textSize sizes only
 * that view. The row click reports no item.
 */
package com.brarotia.club.module.live.binder

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import app.image.buildResizedUrl
import app.image.loadWithTransformsAndPlaceholder
import app.live.message.NormalGiftCommentBean
import com.brarotia.club.module.live.adapter.bindLiveNormalGift
import app.util.DensityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import viewholder.BindingViewHolder
import app.databinding.RootGiftCommentBinding

class NormalGiftCommentBinder(
    private val onClick: () -> Unit,
    private val textSize: MutableLiveData<Float>? = MutableLiveData(12f)
) : ItemViewBinder<NormalGiftCommentBean, BindingViewHolder>() {

    override fun onBindViewHolder(holder: BindingViewHolder, item: NormalGiftCommentBean) {
        val binding = holder.binding as RootGiftCommentBinding
        // Removing all children on each bind means nothing from a recycled row survives. Unlike
        // the normal comment row, any children inflated from the layout are cleared too.
        binding.container.removeAllViews()
        // 倒序遍历并插入到头部，保持徽章原有顺序
        for (badge in item.info.badges.reversed()) {
            var width = 0
            var height = 0
            // Same sizing as the normal comment badges: 12dp tall, with the width scaled by the
            // icon's aspect ratio, so 60x20 becomes 108x36px at density 3. Square icons are 12dp
            // each way. Gravity then centres each badge vertically in the row.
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
            val imageView = ImageView(binding.container.context)
            val layoutParams = LinearLayout.LayoutParams(width, height)
            imageView.layoutParams = layoutParams
            layoutParams.setMargins(0, 0, DensityUtils.dpToPx(4), 0)
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            binding.container.addView(imageView, 0)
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
        // The bold style is applied both through the themed context and again with
        // setTextAppearance. textSize is set before that call, and maxEms 150 caps the width in
        // ems.
        val view = TextView(
            ContextThemeWrapper(
                binding.container.context,
                R.style.bold_textview
            )
        )
        view.setTextSize(textSize?.value ?: 12f)
        view.maxEms = 150
        bindLiveNormalGift(view, item)
        TextViewCompat.setTextAppearance(view, R.style.bold_textview)
        binding.container.addView(view)
        // A gift id of 0 still counts. Only a negative id skips both the 20dp gift image and the
        // amount label.
        if (item.gift.id >= 0) {
            val imageView = ImageView(binding.container.context)
            val layoutParams =
                LinearLayout.LayoutParams(DensityUtils.dpToPx(20), DensityUtils.dpToPx(20))
            layoutParams.gravity = Gravity.CENTER_VERTICAL
            imageView.layoutParams = layoutParams
            binding.container.addView(imageView)
            imageView.loadWithTransformsAndPlaceholder(
               item.gift.img,
                R.drawable.bg_white_radius2,
                CenterInside()
            )
            // The amount label appears only for more than one gift. Its size is fixed at 12 and
            // does not follow textSize. Its colour comes from name_color and falls back to
            // text_blue2 when that string is empty.
            if (item.gift.amount > 1) {
                val textView = TextView(
                    ContextThemeWrapper(
                        binding.container.context,
                        R.style.bold_textview
                    )
                )
                textView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                textView.setTextSize(12f)
                textView.setTextColor(
                    if (item.info.name_color.isEmpty()) ColorUtils.getColor(R.color.text_blue2) else Color.parseColor(
                        item.info.name_color
                    )
                )
                textView.text = String.format(StringUtils.getString(R.string.format_gift_count), item.gift.amount)
                binding.container.addView(textView)
            }
        }
        binding.root.setOnClickListener {
            onClick()
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder {
        val binding = DataBindingUtil.inflate<RootGiftCommentBinding>(
            inflater,
            R.layout.item_live_normal_gift_comment,
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

}
