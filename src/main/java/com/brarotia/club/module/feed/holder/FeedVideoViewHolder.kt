/*
 * Binds one video feed entry to a reusable row and sets up its player. bind fills the text,
 * avatar, like, collect and comment views, routes clicks to the constructor callbacks, and
 * configures the player through a builder. It also sizes a code-made cover image against the
 * screen width. The player callback saves the position and pauses the first time state 2 is seen
 * after a bind, then seeks back and resumes whenever state 5 is seen. The progress listener keeps
 * the highest progress for getMaxProgress and asks the hosting FeedDetailActivity to show a swipe
 * guide once per pass at or above 90.
 */
package com.brarotia.club.module.feed.holder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import app.feed.items.VideoFeedItem
import app.image.loadCenterCropImage
import app.image.loadCircleImage
import app.util.AttemptResult

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.brarotia.club.R
import com.brarotia.club.module.feed.FeedDetailActivity
import com.brarotia.club.module.feed.viewmodel.FeedDetailViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.isSameDrawable
import com.brarotia.club.utils.XPopUtils
import com.brarotia.club.utils.bindVisible
import com.brarotia.club.view.video.FeedCoverVideo

import player.SimpleVideoCallback

class FeedVideoViewHolder(
    private val context: Context,
    private val rootView: View,
    private val clubClickListener: (VideoFeedItem) -> Unit,
    private val avatarClickListener: (VideoFeedItem) -> Unit,
    private val likeListener: (VideoFeedItem) -> Unit,
    val commentCountListener: (VideoFeedItem, Int) -> Unit,
    private val collectListener: (VideoFeedItem) -> Unit,
    private val viewModel: FeedDetailViewModel
):
    BaseAdapterViewHolder(rootView) {
    /**
     * Position saved when state 2 is first seen; used as the seek target when state 5 is seen.
     */
    private var playPosition: Long = 0L
    /**
     * Wall-clock milliseconds of the latest onStart, read through getPlayStartTime.
     */
    private var playStartTime:Long = 0L
    /**
     * Highest progress value reported since the last bind.
     */
    private var maxProgress:Int = 0
    /**
     * Makes the pause on state 2 happen at most once per bind.
     */
    private var pauseCycleDone: Boolean = false
    /**
     * Item from the latest bind; updateCommentCount reports to commentCountListener only after a
     * bind has set this.
     */
    private var feedItem: VideoFeedItem? = null
    /**
     * One builder per holder, reconfigured on every bind and applied to videoPlayer by build.
     */
    private val videoBuilder = GSYVideoOptionBuilder()

    val videoPlayer: FeedCoverVideo = rootView.findViewById(R.id.video_player)
    private val descView: TextView = rootView.findViewById(R.id.desc)
    private val clubNameView: TextView = rootView.findViewById(R.id.club_name)

    private val avatarView: ImageView = rootView.findViewById(R.id.avatar)
    private val likeView: ImageView = rootView.findViewById(R.id.like)
    private val likeCountView: TextView = rootView.findViewById(R.id.like_count)
    private val commentView: ImageView = rootView.findViewById(R.id.comment)
    val commentCountView: TextView = rootView.findViewById(R.id.comment_count)
    private val collectionView: ImageView = rootView.findViewById(R.id.collection)
    /**
     * Made in code rather than taken from the layout, and handed to the player as its thumbnail
     * view.
     */
    private val coverView: ImageView = ImageView(context)

    /**
     * Drives the swipe guide from the progress listener, which resets it below 90.
     */
    private var guideState: GUIDE_STATE = GUIDE_STATE.GUIDE_STATE_NO_REQURE

    /**
     * The dialog reads contentId and targetId from viewModel, so the click handlers set them
     * before calling this.
     */
    private fun showGuide(){
        XPopUtils.showFeedCommentDialog(context,viewModel)
    }
    /**
     * Reads the current state from the shown drawable rather than from the item, and calls
     * collectListener in both branches, so the listener itself must flip the stored state.
     */
    private fun showToggleCollect(item:VideoFeedItem){
        if (isSameDrawable(context,collectionView,R.mipmap.ic_feed_uncollection)){
            collectionView.setImageResource(R.mipmap.ic_feed_collection)
            collectListener.invoke(item)
        }else{
            collectionView.setImageResource(R.mipmap.ic_feed_uncollection)
            collectListener.invoke(item)
        }
    }

    private fun showToggleLike(item:VideoFeedItem){
        // When the view shows the like label instead of a number, parsing fails and the count
        // falls back to 0.
        val likeCountText = if (likeCountView.text.isNullOrEmpty()) "0" else likeCountView.text.toString()
        val likeCountResult = try {
            AttemptResult<Int>(likeCountText.toInt(), null)
        } catch (e: Throwable) {
            AttemptResult<Int>(null, e)
        }
        val likeCount = if (likeCountResult.error != null) 0 else likeCountText.toInt()
        if (isSameDrawable(context,likeView,R.mipmap.ic_feed_like)) {
            likeView.setImageResource(R.mipmap.ic_feed_liked)
            val likeTemp = likeCount+1
            // Only a count of Int.MAX_VALUE, which wraps to a negative number after +1, reaches
            // the else branch.
            if (likeTemp>=1){
                likeCountView.text = likeTemp.toString()
            }else{
                likeCountView.text = 1.toString()
            }
            likeListener.invoke(item)
        }else{
            likeView.setImageResource(R.mipmap.ic_feed_like)
            // Example: "1" drops to 0, which shows the like label; a label or "0" also stays at 0.
            val likeTemp = (likeCount-1).coerceAtLeast(0)
            if (likeTemp>0){
                likeCountView.text = likeTemp.toString()
            }else{
                likeCountView.text = StringUtils.getString(R.string.like)
            }
            likeListener.invoke(item)
        }
    }
    /**
     * Makes the player seek to pos when it starts, then starts it.
     */
    fun startPlay(pos: Int) {
        videoPlayer.setSeekOnStart(pos.toLong())
        videoPlayer.startPlayLogic()
    }

    /**
     * Adds amount, which may be negative, to the shown count; label text parses as 0. Example: "3"
     * with -1 gives 2; "1" with -1 gives 0, which shows the comment label and still reports 0.
     */
    fun updateCommentCount(amount: Int) {
        val commentCountResult = try {
            AttemptResult<Int>(commentCountView.text.toString().toInt(), null)
        } catch (e: Throwable) {
            AttemptResult<Int>(null, e)
        }
        val commentCount = if (commentCountResult.error != null) 0 else commentCountView.text.toString().toInt()
        // Only skips when the shown text parses to a negative number.
        if (commentCount>=0){
            val commentCountTemp = commentCount+amount
            if (commentCountTemp>0){
                commentCountView.text = commentCountTemp.toString()
                feedItem?.let {
                    commentCountListener.invoke(it,commentCountTemp)
                }
            }else{
                commentCountView.text = StringUtils.getString(R.string.comment)
                feedItem?.let {
                    commentCountListener.invoke(it,commentCountTemp)
                }
            }
        }
    }

    fun getPlayStartTime(): Long {
        return playStartTime
    }

    fun getMaxProgress(): Int {
        return maxProgress;
    }

    /**
     * 绑定播放所需的视频控制
     */
    fun bind(pos: Int, item: VideoFeedItem){
        descView.text = item.text
        clubNameView.text = item.clubName
        // Kept for updateCommentCount, which runs outside bind.
        feedItem = item
        avatarView.loadCircleImage(item.avatarUrl, R.mipmap.ic_default_avatar)
        if (item.likedByMe){
            likeView.setImageResource(R.mipmap.ic_feed_liked)
        }else{
            likeView.setImageResource(R.mipmap.ic_feed_like)
        }
        if (item.collectedByMe){
            collectionView.setImageResource(R.mipmap.ic_feed_collection)
        }else{
            collectionView.setImageResource(R.mipmap.ic_feed_uncollection)
        }
        // A count of zero or less shows the label text, which the toggle and update methods later
        // parse as 0.
        if (item.likeCount>0){
            likeCountView.text = item.likeCount.toString()
        }else{
            likeCountView.text = StringUtils.getString(R.string.like)
        }
        if (item.commentCount>0){
            commentCountView.text = item.commentCount.toString()
        }else{
            commentCountView.text = StringUtils.getString(R.string.comment)
        }

        clubNameView.setOnClickListener {
            clubClickListener.invoke(item)
        }
        avatarView.setOnClickListener {
            avatarClickListener.invoke(item)
        }
        likeView.setOnClickListener {
            showToggleLike(item)
        }
        likeCountView.setOnClickListener{
            showToggleLike(item)
        }
        collectionView.setOnClickListener {
            showToggleCollect(item)
        }
        commentView.setOnClickListener {
            // Must be set before showGuide, because the dialog takes them from viewModel.
            viewModel.contentId = item.id
            viewModel.targetId = 6
            showGuide()
        }
        commentCountView.setOnClickListener{
            viewModel.contentId = item.id
            viewModel.targetId = 6
            showGuide()
        }
        videoPlayer.fullscreenLayout.setOnClickListener {
            // Hands the current playing position, cut to Int, to the external player.
            ActivityNavigator.startVideoPlayer(context,item.url,"",true,videoPlayer.getCurrentPositionWhenPlaying().toInt(),false)
        }
        // The holder is reused across items, so the per-item playback state is reset before the
        // new options are built.
        videoPlayer.initUIState()
        videoPlayer.setSeekOnStart(0)
        maxProgress = 0
        pauseCycleDone = false

        videoBuilder
            .setIsTouchWiget(false)
            .setThumbImageView(coverView)
            .setUrl(item.url)
            .setCacheWithPlay(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(false)
            .setPlayPosition(pos)
            .setPlayTag("FeedVideoViewHolder")
            .setLooping(true)
            .setVideoAllCallBack(object : SimpleVideoCallback() {
                override fun onStart(url: String?, vararg objects: Any?) {
                    super.onStart(url, *objects)
                    // Set on every start, so with looping on it can change for the same item.
                    playStartTime = System.currentTimeMillis()
                }

                override fun onPause(url: String?, vararg objects: Any?) {
                }

                override fun onResume(url: String?, vararg objects: Any?) {
                }

                override fun onEnd(url: String?, vararg objects: Any?) {
                    super.onEnd(url, *objects)
                }

                override fun onError(url: String?, vararg objects: Any?) {
                    super.onError(url, *objects)
                }

                override fun onStateChanged(url: String?, vararg objects: Any?) {
                    // State 5: seek to the saved position and resume after a 100 ms delay.
                    if(videoPlayer.currentState == 5){
                        videoPlayer.setSeekOnStart(playPosition);
                        videoPlayer.postDelayed(Runnable{
                            videoPlayer.onVideoResume();
                        },100);
                    }
                    // First state 2 after a bind: save the position and pause; pauseCycleDone
                    // stops this from repeating.
                    if(videoPlayer.currentState == 2 && !pauseCycleDone){
                        pauseCycleDone = true
                        playPosition = videoPlayer.currentPositionWhenPlaying
                        videoPlayer.onVideoPause();
                    }
                }
            })
            .setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
                if (maxProgress < progress){
                    // Running maximum; bind resets it to 0.
                    maxProgress = progress
                }
                // Trace: the first tick at 90 or above moves NO_REQURE to NEED_SHOWN, shows the
                // guide and sets HAS_SHOWNED. Later ticks above 90 stay HAS_SHOWNED, and a tick
                // below 90 resets the state, so each loop can show the guide once.
                if (progress>=90){
                    guideState = if (guideState == GUIDE_STATE.GUIDE_STATE_NO_REQURE){
                        GUIDE_STATE.GUIDE_STATE_NEED_SHOWN
                    }else{
                        GUIDE_STATE.GUIDE_STATE_HAS_SHOWNED
                    }
                    // The context must be a FeedDetailActivity, or the cast throws.
                    if (guideState == GUIDE_STATE.GUIDE_STATE_NEED_SHOWN){
                        (context as FeedDetailActivity).showFeedSwipeGuide()
                        guideState = GUIDE_STATE.GUIDE_STATE_HAS_SHOWNED
                    }
                }else{
                    guideState = GUIDE_STATE.GUIDE_STATE_NO_REQURE
                }
            }
            .build(videoPlayer)

        // 视频封面图全屏显示，需要根据实际情况修改CoverView大小
        val layoutParams = coverView.layoutParams as RelativeLayout.LayoutParams
        val screenWidth = ScreenUtils.getScreenWidth()
        // A narrower video is scaled up to the screen width, keeping its aspect. Example: a 1080
        // screen and a 720×1280 item give 1080×1920. Wider items keep their own size.
        if (item.width < screenWidth) {
            layoutParams.width = screenWidth
            layoutParams.height = (item.height * (screenWidth.toFloat() / item.width)).toInt()
        } else {
            layoutParams.width = item.width
            layoutParams.height = item.height
        }
        // Centers the cover in its parent.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        coverView.layoutParams = layoutParams

        // Only a wider-than-tall cover gets the fullscreen button, placed so its top sits at the
        // bottom edge of a cover centered in a screen-high area.
        if (layoutParams.width > layoutParams.height){
            val fullLayoutParams = videoPlayer.fullscreenLayout.layoutParams as RelativeLayout.LayoutParams
            // Half of ScreenUtils.getScreenHeight() plus half the cover height. Example: 2000 and 608 give 1000 + 304 =
            // 1304.
            fullLayoutParams.topMargin =  (ScreenUtils.getScreenHeight()/2.0f).toInt()+(layoutParams.height/2.0f).toInt()
            videoPlayer.fullscreenLayout.bindVisible(true)
        }else{
            videoPlayer.fullscreenLayout.bindVisible(false)
        }

        // The image loads last, after the size is set, with a drawable placeholder.
        coverView.loadCenterCropImage(item.imageUrl, R.drawable.bg_btn_white10_radius5)
    }
    /**
     * Steps of the swipe guide in each pass above progress 90.
     */
    enum class GUIDE_STATE {
        GUIDE_STATE_NO_REQURE, // 不需要引导
        GUIDE_STATE_NEED_SHOWN, // 需要展示
        GUIDE_STATE_HAS_SHOWNED  // 已经展示
    }
}
