/*
 * Binds a TopicList item to views built in code: a horizontally scrolling row of tag TextViews
 * above a horizontal RecyclerView of goods. onCreateViewHolder builds the views once per holder,
 * and onBindViewHolder rebuilds the tags and swaps the goods list on each bind. The item's page
 * field holds the selected tag index; the bind reads it to highlight a tag and the click writes
 * it.
 */
package app.home.feed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.home.converter.MerchItem
import app.home.converter.TopicList
import app.util.DensityUtils
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter

/**
 * The home page's merchandise row: the tag list on top (a tap asks for that tag's goods through
 * onPublish) and the goods under it, each opening its link through openLink.
 */
class HomeMerchandiseBinder(
    private val openLink: (String) -> Unit,
    private val onPublish: (Int) -> Unit
) : ItemViewBinder<TopicList, HomeMerchandiseBinder.Holder>() {

    class Holder(val root: LinearLayout, val tags: LinearLayout, val goods: RecyclerView) : RecyclerView.ViewHolder(root)

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        val context: Context = parent.context
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val tags = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        root.addView(HorizontalScrollView(context).apply { addView(tags) })
        val goods = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Each holder owns its own goods adapter, registered only for MerchItem.
            adapter = MultiTypeAdapter().apply { register(MerchItem::class.java, HomeMerchandiseChildBinder(openLink)) }
        }
        root.addView(goods)
        /**
         * isFullSpan stretches the row across every column when the parent list uses a staggered
         * grid.
         */
        root.layoutParams = StaggeredGridLayoutManager.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply { isFullSpan = true }
        return Holder(root, tags, goods)
    }

    override fun onBindViewHolder(holder: Holder, item: TopicList) {
        // Clearing first keeps tags from piling up when a recycled holder is bound again.
        holder.tags.removeAllViews()
        item.topics.forEachIndexed { index, topic ->
            holder.tags.addView(TextView(holder.root.context).apply {
                text = topic.name
                // Example: with page 1, the second tag is shown as selected.
                isSelected = index == item.page
                setPadding(DensityUtils.dpToPx(12), DensityUtils.dpToPx(6), DensityUtils.dpToPx(12), DensityUtils.dpToPx(6))
                setOnClickListener {
                    // Only page changes here; the highlight changes on a later bind, not in this
                    // listener.
                    item.page = index
                    // Passes club_id when it is non-null, otherwise the topic id.
                    onPublish(topic.club_id ?: topic.id)
                }
            })
        }
        (holder.goods.adapter as MultiTypeAdapter).apply {
            // The goods are replaced as a whole from item.extras, and the whole list is redrawn.
            items = item.extras
            notifyDataSetChanged()
        }
    }
}
