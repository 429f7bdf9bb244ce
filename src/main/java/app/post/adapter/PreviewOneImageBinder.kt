/*
 * Binds a ContentItemModel to a single-image preview row. The item is handed to the layout as its
 * view model, the title is hidden unless text is non-empty, and the one image loads with 5 dp
 * rounded corners over a white placeholder.
 */
package app.post.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.BindableItemBinding
import app.image.loadRoundedImage
import app.post.model.ContentItemModel
import app.util.DensityUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import viewholder.BindingViewHolder

class PreviewOneImageBinder : ItemViewBinder<ContentItemModel, BindingViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder {
        val binding: BindableItemBinding = DataBindingUtil.inflate(
            inflater, R.layout.item_post_preview_one_image, parent, false
        )
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: ContentItemModel) {
        val binding = holder.binding as BindableItemBinding
        binding.setViewModel(item)
        // Both branches set visibility, so a recycled row never keeps the previous item's title
        // state.
        if (item.text.isEmpty()) {
            binding.titleText.visibility = View.GONE
        } else {
            binding.titleText.visibility = View.VISIBLE
            binding.titleText.text = item.text
        }
        binding.icon
            .loadRoundedImage(item.image, DensityUtils.dpToPx(5), R.drawable.bg_white_radius2)
    }
}
