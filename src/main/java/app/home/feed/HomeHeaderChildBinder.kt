/*
 * Binds a HomeClubItem into a chip in the nested header list. The chip shows a round icon, the
 * title, a selected or plain outline, and a row of small background images. The selected flag
 * decides both the extra right image and the color strings passed to the shape builder. The image
 * row is rebuilt from item.backgrounds on every bind. The chip's outer margins depend on its
 * adapter position, so the first and last chips get wider outer edges. A tap sends the item to
 * onItemClick and then to the analytics helper.
 */
package app.home.feed

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.databinding.ShapeItemBinding
import app.home.converter.HomeClubItem
import app.image.loadCircleImage
import app.image.loadWithTransformsAndPlaceholder
import app.util.DensityUtils
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.blankj.utilcode.util.ColorUtils
import com.drakeet.multitype.ItemViewBinder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.brarotia.club.R
import com.brarotia.club.utils.BindingAdapters
import viewholder.BindingViewHolder

class HomeHeaderChildBinder(private val onItemClick: (item: HomeClubItem) -> Unit) :
    ItemViewBinder<HomeClubItem, BindingViewHolder>() {
    override fun onBindViewHolder(holder: BindingViewHolder, item: HomeClubItem) {
        val binding = holder.binding as ShapeItemBinding
        binding.iconImage.loadCircleImage(item.iconUrl, R.drawable.bg_btn_white1_circle)
        binding.rightText.text = item.title
        // selected is compared with true, so a null value gets the plain look, just like false.
        if (item.selected == true) {
            BindingAdapters.bindVisible(binding.rightImage, true)
            // The selected and plain branches run the same builder chain and differ only in the
            // color strings passed to it.
            binding.shapeView.shapeDrawableBuilder
                .l(
                    ColorUtils.string2Int("#1FFAD1DC"),
                    ColorUtils.string2Int("#FFF9C8D6")
                )
                .o(ColorUtils.string2Int("#33EA4875"), ColorUtils.string2Int("#FFEA4875")).e()
        } else {
            BindingAdapters.bindVisible(binding.rightImage, false)
            binding.shapeView.shapeDrawableBuilder
                .l(
                    ColorUtils.string2Int("#FFFFFFFF"),
                    ColorUtils.string2Int("#FFFFFFFF")
                )
                .o(ColorUtils.string2Int("#FFDBDEE4"), ColorUtils.string2Int("#FFDBDEE4")).e()
        }
        // Clearing first stops images from an earlier item piling up when this holder is recycled.
        binding.rootLayout.removeAllViews()
        for (background in item.backgrounds) {
            val imageView = ImageView(binding.root.context)
            // An empty url_pattern still adds an ImageView with a transparent image and default
            // layout params. This keeps the child count equal to backgrounds.size.
            if (background.url_pattern.isNotEmpty()) {
                val original_width = background.original_width
                val original_height = background.original_height
                var h = DensityUtils.dpToPx(12)
                var w = DensityUtils.dpToPx(12)
                // Fixed 12dp height, width scaled by the image's aspect ratio
                if (original_width > original_height) {
                    h = DensityUtils.dpToPx(12)
                    w = (DensityUtils.dpToPx(12).toFloat() / original_height * original_width).toInt()
                } else if (original_height > original_width) {
                    h = DensityUtils.dpToPx(12)
                    w = (DensityUtils.dpToPx(12).toFloat() / original_height * original_width).toInt()
                }
                val layoutParams = LinearLayout.LayoutParams(w, h)
                layoutParams.gravity = Gravity.CENTER_VERTICAL
                layoutParams.marginEnd = DensityUtils.dpToPx(4)
                imageView.layoutParams = layoutParams
                imageView.loadWithTransformsAndPlaceholder(
                    background.url_pattern,
                    R.drawable.bg_btn_white4_circle,
                    CenterInside()
                )
            } else {
                imageView.setImageResource(android.R.color.transparent)
            }
            binding.rootLayout.addView(imageView)
        }
        // Positions count across the whole nested list, which may also hold UserProfile cards.
        // With three items, position 0 gets a 20 dp left margin, position 2 gets a 30 dp right
        // margin, and position 1 gets 5 dp on each side. With one item, position 0 matches the
        // first branch, so the 30 dp right margin is never applied.
        when (holder.bindingAdapterPosition) {
            0 -> if (binding.root.layoutParams is ViewGroup.MarginLayoutParams) {
                val p =
                    binding.root.layoutParams as ViewGroup.MarginLayoutParams?
                p?.setMargins(
                    DensityUtils.dpToPx(20),
                    DensityUtils.dpToPx(0),
                    DensityUtils.dpToPx(5),
                    DensityUtils.dpToPx(0)
                )
                // The params are assigned back so the view applies the new margins on its next
                // layout.
                p?.let { binding.root.layoutParams = it }
            }
            this.adapterItems.size - 1 -> if (binding.root.layoutParams is ViewGroup.MarginLayoutParams) {
                val p =
                    binding.root.layoutParams as ViewGroup.MarginLayoutParams?
                p?.setMargins(
                    DensityUtils.dpToPx(5),
                    DensityUtils.dpToPx(0),
                    DensityUtils.dpToPx(30),
                    DensityUtils.dpToPx(0)
                )
                p?.let { binding.root.layoutParams = it }
            }
            else ->
                if (binding.root.layoutParams is ViewGroup.MarginLayoutParams) {
                    val p =
                        binding.root.layoutParams as ViewGroup.MarginLayoutParams?
                    p?.setMargins(
                        DensityUtils.dpToPx(5),
                        DensityUtils.dpToPx(0),
                        DensityUtils.dpToPx(5),
                        DensityUtils.dpToPx(0)
                    )
                    p?.let { binding.root.layoutParams = it }
                }
        }
        // The listener is replaced on each bind, so a recycled chip reports only its current item.
        binding.root.setOnClickListener {
            notifyItemClick(item, it)
        }
    }

    private fun notifyItemClick(item: HomeClubItem, view: View?) {
        onItemClick.invoke(item)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ShapeItemBinding>(
            inflater,
            R.layout.item_home_header_child,
            parent,
            false
        )
        return BindingViewHolder(binding)
    }
}
