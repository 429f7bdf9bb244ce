/*
 * Shows a TopicSection as a full-width, scrollable block of topic cards laid out in two rows. On
 * bind, both rows are cleared. The items are split into groups of four: the first group fills the
 * first row and every later group goes into the second row. Each card is data-bound to its item
 * and gets spacing and a cover based on that item, and a tap opens the topic screen. The icon and
 * a release on the scroll view both call onMoreClick.
 */
package app.home.feed

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.databinding.ScrollTabBinding
import app.databinding.TopicChildItemBinding
import app.home.converter.TopicSection
import app.image.loadRoundedImage
import app.util.DensityUtils
import com.drakeet.multitype.ItemViewBinder
import com.brarotia.club.R
import com.brarotia.club.utils.BindingAdapters
import com.brarotia.club.utils.ActivityNavigator
import viewholder.BindingViewHolder

class TopicBinder(private val onMoreClick: () -> Unit): ItemViewBinder<TopicSection, BindingViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder {
        val binding    = DataBindingUtil.inflate<ScrollTabBinding>(inflater, R.layout.item_home_topic, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder, item: TopicSection) {

        val lp = holder.binding.root.layoutParams as StaggeredGridLayoutManager.LayoutParams
        lp.isFullSpan = true
        val binding = holder.binding as ScrollTabBinding
        val context = binding.root.context

        // Both rows are emptied because a recycled holder keeps the cards from its previous bind.
        binding.firstLayout.removeAllViews()
        binding.secondLayout.removeAllViews()

        // chunked(4) splits the list into groups; for example, 10 items give groups of 4, 4 and 2,
        // so 4 cards go in the first row and 6 in the second.
        item.items.chunked(4).forEachIndexed { index, list ->

            val linearLayout: LinearLayout

            if(index == 0) {
                linearLayout = binding.firstLayout
            } else {
                linearLayout = binding.secondLayout
            }

            list.forEachIndexed{ i, innerItem ->
                val topicChildItemBinding = TopicChildItemBinding.inflate(LayoutInflater.from(context))
                topicChildItemBinding.setItem(innerItem)
                // Running the pending bindings at once fills the card before it is measured and
                // added.
                topicChildItemBinding.executePendingBindings()

                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)

                // Every card except the last in its group of four gets a 12dp end margin, so there
                // is no trailing gap.
                if( i != list.size - 1) {
                    layoutParams.marginEnd = DensityUtils.dpToPx(12)
                }

                // A card with a cover is shown with a 12dp top margin and a rounded 4dp image on
                // white. Without a cover, the image is hidden and there is no top margin.
                if (innerItem.cover != null) {
                    layoutParams.topMargin = DensityUtils.dpToPx(12)
                    BindingAdapters.bindVisible(topicChildItemBinding.coverImage, true)
                    topicChildItemBinding.coverImage.loadRoundedImage(innerItem.cover.url_pattern, DensityUtils.dpToPx(4), Color.WHITE)
                } else {
                    layoutParams.topMargin = 0
                    BindingAdapters.bindVisible(topicChildItemBinding.coverImage, false)
                }

                topicChildItemBinding.root.layoutParams = layoutParams

                topicChildItemBinding.root.setOnClickListener {

                    // A null club_id is passed as 0, with an empty string as the third argument.
                    ActivityNavigator.startTopic(context, innerItem.club_id ?: 0, "", innerItem.id)

                }

                // The card goes into whichever row its group was assigned to.
                linearLayout.addView(topicChildItemBinding.root)

            }

        }

        // Tapping the icon and releasing the scroll view both lead to the same onMoreClick
        // callback.
        binding.iconView.setOnClickListener { onMoreClick.invoke() }

        binding.scrollView.setOnReleaseListener {
            onMoreClick.invoke()
        }

    }

}
