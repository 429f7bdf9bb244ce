/*
 * Binds a MerchItem into a card of a horizontal list. The card shows the title and subtitle, plus
 * an image loaded through loadCenterCropRounded with two 8 dp values and two zeros. Its left and
 * right margins depend on its adapter position, which widens the first card's left edge and the
 * last card's right edge. A tap reports only the item's id to onItemClick, followed by an
 * analytics click event.
 */
package app.home.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.SubtitleItemBinding
import app.home.converter.MerchItem
import app.image.loadCenterCropRounded
import app.util.DensityUtils
import com.drakeet.multitype.ItemViewBinder
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.brarotia.club.R
import viewholder.BindingViewHolder

class HomeMerchandiseChildBinder(private val onItemClick: (id: String) -> Unit) :
    ItemViewBinder<MerchItem, BindingViewHolder>() {
    override fun onBindViewHolder(holder: BindingViewHolder, item: MerchItem) {
        val binding = holder.binding as SubtitleItemBinding
        binding.title.text = item.title
        binding.icon.loadCenterCropRounded(
            item.imageUrl,
            DensityUtils.dpToPx(8),
            DensityUtils.dpToPx(8),
            0,
            0,
            R.drawable.bg_btn_white1_radius5
        )
        binding.subtitle.text = item.subtitle
        // With four items, position 0 gets 20 dp left and 5 dp right, and position 3 gets 5 dp
        // left and 20 dp right. Positions 1 and 2 get 5 dp on each side. A single item takes only
        // the first branch, so its right margin stays 5 dp.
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
                    DensityUtils.dpToPx(20),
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
        // The listener is replaced on each bind, so a recycled card reports the id of the item it
        // now shows.
        binding.root.setOnClickListener {
            notifyItemClick(item, it)
        }
    }

    /**
     * Only the id leaves this binder; the callback receives neither the title nor the image.
     */
    private fun notifyItemClick(item: MerchItem, view: View?) {
        onItemClick.invoke(item.id)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder {
        val binding = DataBindingUtil.inflate<SubtitleItemBinding>(
            inflater,
            R.layout.item_home_merchandise_child,
            parent,
            false
        )
        return BindingViewHolder(binding)
    }


}
