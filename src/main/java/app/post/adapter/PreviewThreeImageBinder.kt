/*
 * Binds a HomeBannerItem to a three-image preview row. The item goes to the layout as its banner
 * item, the title shows only for non-empty text, and image1 to image3 each load into their own
 * view with 5 dp rounded corners over the same white placeholder.
 */
package app.post.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ItemPostPreviewThreeImageBinding
import app.image.loadRoundedImage
import app.post.model.HomeBannerItem
import app.util.DensityUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import viewholder.BindingViewHolder

class PreviewThreeImageBinder : ItemViewBinder<HomeBannerItem, BindingViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder {
        val binding: ItemPostPreviewThreeImageBinding = DataBindingUtil.inflate(
            inflater, R.layout.item_post_preview_three_image, parent, false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: HomeBannerItem) {
        val binding = holder.binding as ItemPostPreviewThreeImageBinding
        binding.setBannerItem(item)
        // Both branches set visibility, since recycled rows may carry the previous item's setting.
        if (item.text.isEmpty()) {
            binding.titleText.visibility = View.GONE
        } else {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = item.text
        }
        // DensityUtils turns the 5 dp radius into pixels for the current screen density.
        binding.imageOne
            .loadRoundedImage(item.image1, DensityUtils.dpToPx(5), R.drawable.bg_white_radius2)
        binding.imageTwo
            .loadRoundedImage(item.image2, DensityUtils.dpToPx(5), R.drawable.bg_white_radius2)
        binding.imageThree
            .loadRoundedImage(item.image3, DensityUtils.dpToPx(5), R.drawable.bg_white_radius2)
    }
}
