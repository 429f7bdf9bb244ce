/*
 * Binds a PageState to a four-image preview row. The item is set as the layout's state variable,
 * the title shows only for non-empty text, and image1 to image4 each load with 5 dp rounded
 * corners over a white placeholder. A label beside them shows the gift count or nothing.
 */
package app.post.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.ProfileHeaderBinding
import app.image.loadRoundedImage
import app.post.model.PageState
import app.util.DensityUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import viewholder.BindingViewHolder

class PreviewFourImageBinder : ItemViewBinder<PageState, BindingViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder {
        val binding: ProfileHeaderBinding = DataBindingUtil.inflate(
            inflater, R.layout.item_post_preview_four_image, parent, false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: PageState) {
        val binding = holder.binding as ProfileHeaderBinding
        // Exposes the item to the layout as its state variable before the views are filled by
        // hand.
        binding.state = item
        // Visibility is set on both branches, so a recycled row never keeps the previous item's
        // title state.
        if (item.text.isEmpty()) {
            binding.titleText.visibility = View.GONE
        } else {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = item.text
        }
        binding.backIcon
            .loadRoundedImage(item.image1, DensityUtils.dpToPx(5), R.drawable.bg_white_radius2)
        binding.shareIcon
            .loadRoundedImage(item.image2, DensityUtils.dpToPx(5), R.drawable.bg_white_radius2)
        binding.moreIcon
            .loadRoundedImage(item.image3, DensityUtils.dpToPx(5), R.drawable.bg_white_radius2)
        binding.avatarImage
            .loadRoundedImage(item.image4, DensityUtils.dpToPx(5), R.drawable.bg_white_radius2)
        // For example, a count of 3 shows "+3"; zero clears the label, so a recycled row keeps no
        // stale count.
        if (item.giftCount != 0) {
            binding.nameText.text = "+%d".format(item.giftCount)
        } else {
            binding.nameText.text = ""
        }
    }
}
