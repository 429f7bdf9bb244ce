/*
 * Binds a BenefitsItem as one cell of a horizontal icon strip. It sizes the label so that five
 * cells fit the screen width, and it picks margins from the cell's position in the adapter. Then
 * it loads the icon image and sets the label text.
 */
package app.home.feed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.blankj.utilcode.util.ScreenUtils
import app.databinding.ImageTextItemBinding
import app.home.converter.BenefitsItem
import app.image.loadCenterCropImage
import app.util.DensityUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import viewholder.BindingViewHolder

class BenefitsItemBinder: ItemViewBinder<BenefitsItem, BindingViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding    = DataBindingUtil.inflate<ImageTextItemBinding>(inflater, R.layout.item_benefits, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: BenefitsItem) {

        val binding = holder.binding as ImageTextItemBinding

        // Starts from ScreenUtils.getScreenWidth() and subtracts 40dp of outer padding and four 6dp gaps. Example at 2
        // px/dp: 1080 - 80 - 48 = 952 px.
        val width = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(40) - DensityUtils.dpToPx(6) * 4

        // Splits the remaining width into five columns after three 12dp gaps; continuing the
        // example, (952 - 72) / 5 = 176 px.
        val iconItemWidth = (width - DensityUtils.dpToPx(12) * 3) / 5f

        var layoutParams: ViewGroup.LayoutParams = binding.label.layoutParams

        // The fractional width is cut down to a whole number of pixels.
        layoutParams.width = iconItemWidth.toInt()

        binding.label.layoutParams = layoutParams


        // Position picks the margins: the first cell gets 20dp start and 12dp end, the last gets
        // 20dp end, and the others get 12dp end. With a single item, position 0 matches the first
        // branch, because when takes the first match.
        when(holder.bindingAdapterPosition) {

            0 -> {
                (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(DensityUtils.dpToPx(20),DensityUtils.dpToPx(0),DensityUtils.dpToPx(12),DensityUtils.dpToPx(0))

                (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    // setMargins changes the params object in place; assigning it back asks for a
                    // new layout. If the root's params are not MarginLayoutParams, both safe casts
                    // give null and the margins stay as they were.
                    binding.root.layoutParams = it
                }
            }

            // adapterItems is the adapter's whole list, so this branch follows the current item
            // count on each bind.
            adapterItems.size - 1 -> {
                (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(DensityUtils.dpToPx(0),DensityUtils.dpToPx(0),DensityUtils.dpToPx(20),DensityUtils.dpToPx(0))

                (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    binding.root.layoutParams = it
                }
            }

            else -> {
                (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(DensityUtils.dpToPx(0),DensityUtils.dpToPx(0),DensityUtils.dpToPx(12),DensityUtils.dpToPx(0))

                (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    binding.root.layoutParams = it
                }
            }

        }

        //处理图标
        binding.icon.loadCenterCropImage(item.imageUrl, R.drawable.bg_white_radius2)
        // The placeholder drawable is passed along with the URL to loadCenterCropImage.
        binding.label.text = item.text

    }

}
