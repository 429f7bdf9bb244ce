/*
 * Feeds the feed viewer's pages from data. getItemViewType reports each item's viewType, and
 * onCreateViewHolder uses it to build the holder. Each holder is wired to the shared callbacks and
 * view model and linked back to this adapter. onBindViewHolder then casts the item at the position
 * to the subtype that holder expects.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.feed.items.FeedItem
import app.feed.items.ImageFeedItem
import app.feed.items.VideoFeedItem
import com.brarotia.club.R
import com.brarotia.club.module.feed.holder.BaseAdapterViewHolder
import com.brarotia.club.module.feed.holder.FeedImagesViewHolder
import com.brarotia.club.module.feed.holder.FeedVideoViewHolder
import com.brarotia.club.module.feed.viewmodel.FeedDetailViewModel
import com.brarotia.club.view.BigImageViewEx

/**
 * The pages of the feed viewer: viewType 0 (a VideoFeedItem) gets a FeedVideoViewHolder, any other
 * (an ImageFeedItem) a FeedImagesViewHolder. data is the list the screen edits in place.
 */
class FeedViewPagerAdapter(
    private val context: Context,
    val data: MutableList<FeedItem>,
    private val onClubNameClick: (FeedItem) -> Unit,
    private val onAvatarClick: (FeedItem) -> Unit,
    private val onLikeChanged: (FeedItem) -> Unit,
    private val onCommentCountChanged: (FeedItem, Int) -> Unit,
    private val onCollectionChanged: (FeedItem) -> Unit,
    private val onImageClick: (BigImageViewEx) -> Unit,
    private val viewModel: FeedDetailViewModel,
) : RecyclerView.Adapter<BaseAdapterViewHolder>() {

    override fun getItemViewType(position: Int): Int = data[position].viewType

    /**
     * The count reads data directly, so edits made in place must be followed by a notify call
     * before the pager sees them.
     */
    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAdapterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Both holders get the same five callbacks and the view model; only the picture holder
        // also takes onImageClick, for taps on a single picture.
        val holder = if (viewType == 0) {
            FeedVideoViewHolder(
                context, inflater.inflate(R.layout.item_feed_video, parent, false), onClubNameClick,
                onAvatarClick, onLikeChanged, onCommentCountChanged, onCollectionChanged, viewModel,
            )
        } else {
            FeedImagesViewHolder(
                context, inflater.inflate(R.layout.item_feed_images, parent, false), onClubNameClick,
                onAvatarClick, onLikeChanged, onCommentCountChanged, onCollectionChanged, onImageClick, viewModel,
            )
        }
        // The adapter link is set before the holder is returned, so it is in place before any
        // bind.
        holder.setAdapter(this)
        return holder
    }

    override fun onBindViewHolder(holder: BaseAdapterViewHolder, position: Int) {
        // RecyclerView binds a holder only at positions whose getItemViewType matches the type the
        // holder was built for. The casts therefore hold as long as every viewType 0 item is a
        // VideoFeedItem and every other one is an ImageFeedItem; otherwise they throw
        // ClassCastException.
        when (holder) {
            is FeedVideoViewHolder -> holder.bind(position, data[position] as VideoFeedItem)
            is FeedImagesViewHolder -> holder.bind(position, data[position] as ImageFeedItem)
        }
    }
}
