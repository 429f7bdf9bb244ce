/*
 * Binds an ImageFeedItem into a feed card: an image pager with an indicator, the text, the club
 * name, the avatar and the like, comment and collection controls. Later taps read the like and
 * collection state and the counts back from the shown drawables and text, not from the item. They
 * update the views and then hand the item to the callbacks. Comment taps write the item's ids into
 * the shared FeedDetailViewModel before the comment dialog opens. startLooper pages through the
 * images on a timer held in a companion field that every holder shares.
 */
package com.brarotia.club.module.feed.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.brarotia.club.R
import com.brarotia.club.module.feed.FeedDetailActivity
import com.brarotia.club.module.feed.viewmodel.FeedDetailViewModel
import com.brarotia.club.utils.isSameDrawable
import com.brarotia.club.utils.XPopUtils
import com.brarotia.club.view.BigImageViewEx
import com.zhpan.indicator.IndicatorView
import app.feed.items.ImageFeedItem
import app.util.AttemptResult
import app.util.DensityUtils
import app.image.loadCircleImage
import adapter.ImagePagerAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FeedImagesViewHolder(
    val context: Context,
    itemView: View,
    private val onClubNameClick: (item: ImageFeedItem) -> Unit,
    private val onAvatarClick: (item: ImageFeedItem) -> Unit,
    private val onLikeChanged: (item: ImageFeedItem) -> Unit,
    val onCommentCountChanged: (item: ImageFeedItem, count: Int) -> Unit,
    private val onCollectionChanged: (item: ImageFeedItem) -> Unit,
    private val onImageClick: (image: BigImageViewEx) -> Unit,
    private val viewModel: FeedDetailViewModel
) :
    BaseAdapterViewHolder(itemView) {

    /**
     * Set each time startLooper runs.
     */
    var lastLoopTime: Long = 0
        private set
    /**
     * Progress from 0 to 100 through the pages, set by the looper; it only rises and is never
     * reset here.
     */
    var currentProgress = 0
        private set
    /**
     * Kept from bind so updateCommentCount can report the item.
     */
    private var feed: ImageFeedItem? = null

    val imagePager: ViewPager2 = itemView.findViewById(R.id.vp_images)
    private val indicator: IndicatorView = itemView.findViewById(R.id.indicator_images)
    private val descText: TextView = itemView.findViewById(R.id.desc)
    private val clubNameText: TextView = itemView.findViewById(R.id.club_name)
    private val avatarView: ImageView = itemView.findViewById(R.id.avatar)
    private val likeIcon: ImageView = itemView.findViewById(R.id.like)
    private val likeCountText: TextView = itemView.findViewById(R.id.like_count)
    private val commentIcon: ImageView = itemView.findViewById(R.id.comment)
    val commentCountText: TextView = itemView.findViewById(R.id.comment_count)
    private val collectionIcon: ImageView = itemView.findViewById(R.id.collection)

    fun bind(pos: Int, item: ImageFeedItem) {
        val imageCount = item.images.size

        feed = item
        descText.text = item.text
        clubNameText.text = item.clubName
        // A new adapter is built on every bind, so the pager starts again at the first image.
        imagePager.adapter = ImagePagerAdapter(context, item.images, onImageClick)
        indicator.apply {
            f(0x4DFFFFFF, -0x1)
            // The value is (screen width − 40dp) split evenly by image count, less 4dp for each
            // gap. For example, a 1080 px screen at 3x density with 3 images gives (1080 − 120) /
            // 3 − 12 × 2 = 296.
            h(((ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(40)) / imageCount).toFloat() - DensityUtils.dpToPx(4) * (imageCount - 1))
            g(DensityUtils.dpToPx(5))
            e(0)
            c(4)
            setupWithViewPager(imagePager)
        }

        // 设置头像圆角
        avatarView.loadCircleImage(item.avatarUrl, R.mipmap.ic_default_avatar)

        // These icons are the starting state that toggleLike and toggleCollection later read back.
        if (item.likedByMe) {
            likeIcon!!.setImageResource(R.mipmap.ic_feed_liked)
        } else {
            likeIcon!!.setImageResource(R.mipmap.ic_feed_like)
        }

        if (item.collectedByMe) {
            collectionIcon.setImageResource(R.mipmap.ic_feed_collection)
        } else {
            collectionIcon.setImageResource(R.mipmap.ic_feed_uncollection)
        }

        // A zero count shows a label instead of a number; the parsers below read that label as 0.
        if (item.likeCount > 0) {
            likeCountText.text = "${item.likeCount}"
        } else {
            likeCountText.text = StringUtils.getString(R.string.like)
        }

        if (item.commentCount > 0) {
            commentCountText.text = "${item.commentCount}"
        } else {
            commentCountText.text = StringUtils.getString(R.string.comment)
        }

        clubNameText.setOnClickListener { onClubNameClick(item) }
        avatarView.setOnClickListener { onAvatarClick(item) }
        likeIcon!!.setOnClickListener { toggleLike(item) }
        likeCountText.setOnClickListener { toggleLike(item) }
        // Both comment controls fill the same four viewModel fields, because the dialog gets only
        // the viewModel and reads this item's ids from it.
        commentIcon.setOnClickListener {
            viewModel.contentId = item.id
            viewModel.targetId = 6
            viewModel.clubId = item.clubID
            viewModel.artistId = item.userId
            showCommentPopup()
        }
        commentCountText.setOnClickListener {
            viewModel.contentId = item.id
            viewModel.targetId = 6
            viewModel.clubId = item.clubID
            viewModel.artistId = item.userId
            showCommentPopup()
        }
        collectionIcon.setOnClickListener { toggleCollection(item) }
    }

    // 显示评论列表弹窗
    private fun showCommentPopup() {
        XPopUtils.showFeedCommentDialog(context, viewModel)
    }


    /**
     * Parses the shown count and treats a label as 0, adds delta, then shows and reports the
     * result. For example, "3" with -1 gives 2, and "1" with -1 shows the label and reports 0. The
     * label with -1 shows the label and reports -1.
     */
    fun updateCommentCount(delta: Int) {
        var parsed: Int? = null
        var error: Throwable? = null
        try {
            parsed = commentCountText.text.toString().toInt()
        } catch (e: Throwable) {
            error = e
        }
        var count =
            if (AttemptResult(parsed, error).error == null) commentCountText.text.toString()
                .toInt() else 0
        // Only a shown negative number skips the update.
        if (count >= 0) {
            count += delta
            if (count > 0) {
                commentCountText.text = "$count"
                feed?.let { onCommentCountChanged(it, count) }

            } else {
                commentCountText.text = StringUtils.getString(R.string.comment)
                feed?.let { onCommentCountChanged(it, count) }
            }
        }
    }

    /**
     * State comes from the shown drawable, not item.collectedByMe; the item is passed on
     * unchanged.
     */
    private fun toggleCollection(item: ImageFeedItem) {
        if (isSameDrawable(context, collectionIcon, R.mipmap.ic_feed_uncollection)) {
            collectionIcon.setImageResource(R.mipmap.ic_feed_collection)
        } else {
            collectionIcon.setImageResource(R.mipmap.ic_feed_uncollection)
        }
        onCollectionChanged(item)
    }

    /**
     * Reads the count from the text, where empty text or a label counts as 0. The like state comes
     * from the shown drawable, and the callback gets the item unchanged. For example, "5" with the
     * liked icon becomes "4".
     */
    private fun toggleLike(item: ImageFeedItem) {
        var count = "0"
        if (!likeCountText.text.isNullOrEmpty()) {
            count = likeCountText.text.toString()
        }
        var parsed: Int? = null
        var error: Throwable? = null
        try {
            parsed = count.toInt()
        } catch (e: Throwable) {
            error = e
        }
        var likeCount =
            if (AttemptResult(parsed, error).error != null) 0 else count.toInt()

        if (isSameDrawable(context, likeIcon, R.mipmap.ic_feed_like)) {
            likeIcon.setImageResource(R.mipmap.ic_feed_liked)
            likeCount += 1
            // Ensures a newly liked post shows at least 1.
            if (likeCount < 1) {
                likeCount = 1
            }
            likeCountText.text = "$likeCount"
        } else {
            likeIcon.setImageResource(R.mipmap.ic_feed_like)
            likeCount -= 1
            // Floors the count at 0; a zero count then shows the like label.
            if (likeCount < 0) {
                likeCount = 0
            }
            if (likeCount > 0) {
                likeCountText.text = "$likeCount"

            } else {
                likeCountText.text = StringUtils.getString(R.string.like)
            }
        }
        onLikeChanged(item)
    }

    companion object {
        /**
         * One job is shared by every holder. startLooper cancels the previous one before replacing
         * it, so cancelLooper reaches the only running one.
         */
        private var looperJob: Job? = null

        /**
         * Returns whatever job was last started by any holder.
         */
        fun getLooperJob() = looperJob

        /**
         * Cancels without clearing the field, so the reference stays set afterwards.
         */
        fun cancelLooper() {
            getLooperJob()?.cancel()
        }
    }


    /**
     * Waits 5 s and then moves one page every 5 s, wrapping to page 0 after the last page. The
     * cast to FeedDetailActivity throws ClassCastException if the context is any other type.
     */
    fun startLooper() {
        var interval = 5000L
        lastLoopTime = System.currentTimeMillis()
        looperJob?.cancel()
        // Each call makes a new MainScope, so the loop runs on the main thread until the job is
        // cancelled.
        looperJob = MainScope().launch {
            delay(interval)
            while (true) {
                val count = imagePager.adapter?.itemCount ?: 0
                if (count < 0) {
                    break
                }
                val current = imagePager.currentItem
                var next = 0
                // For example, with 3 pages and current 2, next is 0. With 0 or 1 pages next is
                // always 0, so the swipe guide is shown on every tick.
                if (current < count - 1) {
                    next = current + 1
                }
                if (next == 0) {
                    (context as FeedDetailActivity).showFeedSwipeGuide()
                }
                imagePager.setCurrentItem(next, true)

                if (count == 1) {
                    currentProgress = 100
                } else if (count > 1) {
                    // Uses the page before the move: with 3 pages, current 0 gives 33 and current
                    // 2 gives 100.
                    var progress = ((current + 1).toFloat() / count) * 100
                    if (currentProgress < progress) currentProgress = progress.toInt()
                }
                delay(interval)
            }
        }
    }

}
