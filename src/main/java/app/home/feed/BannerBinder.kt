/*
 * Shows an ItemList as a carousel row that spans the full width of a staggered grid. On each bind
 * it attaches the lifecycle owner, a new HomeBannerAdapter over the items, an alpha page
 * transformer and the indicator, and it turns auto-looping on. Clicks on a page reach
 * onBannerClick as a LabelPair. After that, the item count decides whether the indicator is shown
 * and what bottom margin the banner gets.
 */
package app.home.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.CompositePageTransformer
import app.databinding.BannerBinding
import app.home.converter.ItemList
import app.home.converter.LabelPair
import app.util.DensityUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.module.home.adapter.HomeBannerAdapter
import com.youth.banner.transformer.AlphaPageTransformer
import viewholder.BindingViewHolder

class BannerBinder(private val lifecycleOwner: LifecycleOwner, private val onBannerClick: (data: LabelPair)->Unit): ItemViewBinder<ItemList, BindingViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding    = DataBindingUtil.inflate<BannerBinding>(inflater, R.layout.item_home_banner, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: ItemList) {

        val lp = holder.binding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams
        lp.isFullSpan = true
        val binding = holder.binding as BannerBinding

        // The carousel is rebuilt with a new adapter on every bind, so a recycled holder always
        // shows the items of its current ItemList.
        binding.banner.addBannerLifecycleObserver(lifecycleOwner)
            .setAdapter(HomeBannerAdapter(item.items) {
                onBannerClick.invoke(it)
            })
            .setPageTransformer(CompositePageTransformer().apply {
                addTransformer(AlphaPageTransformer())
            })
            .setIndicator(binding.indicator, false).isAutoLoop(true)

        // With zero or one item, the indicator is hidden and a 14dp bottom margin fills its place;
        // for example, one image gives GONE plus dpToPx(14). With two or more items, the indicator
        // is shown and the margin is 0.
        if(item.items.size <= 1) {

            //当只有一张图的时候不显示指示器
            binding.indicator.visibility = View.GONE

            val lp = binding.banner.layoutParams as ViewGroup.MarginLayoutParams
            lp.setMargins(0, 0, 0, DensityUtils.dpToPx(14))
            // Assigning the params back asks for a new layout, so the changed margin takes effect.
            binding.banner.layoutParams = lp

        } else {

            // Both branches set visibility and margin explicitly, because a recycled holder that
            // was last bound with one item would otherwise keep the indicator hidden.
            binding.indicator.visibility = View.VISIBLE

            val lp = binding.banner.layoutParams as ViewGroup.MarginLayoutParams
            lp.setMargins(0, 0, 0, 0)
            binding.banner.layoutParams = lp

        }

    }

}
