/*
 * Shows the pictures of one picture page, one holder per entry in images. Each holder is inflated
 * from item_feed_image, shares the same onImageClick callback and is linked back to this adapter.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brarotia.club.R
import com.brarotia.club.module.feed.bean.FeedImageBean
import com.brarotia.club.module.feed.holder.FeedImageViewHolder
import com.brarotia.club.view.BigImageViewEx

/** The pictures of one picture page of the feed viewer, one FeedImageViewHolder each. */
class ImagePagerAdapter(
    private val context: Context,
    private val images: List<FeedImageBean>,
    private val onImageClick: (image: BigImageViewEx) -> Unit,
) : RecyclerView.Adapter<FeedImageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_feed_image, parent, false)
        return FeedImageViewHolder(context, view, onImageClick).also { it.setAdapter(this) }
    }

    override fun onBindViewHolder(holder: FeedImageViewHolder, position: Int) {
        // position comes from RecyclerView within 0 until getItemCount(), which reads images.size,
        // so the lookup stays in range.
        holder.onBind(position, images[position])
    }

    override fun getItemCount(): Int = images.size
}
