/*
 * Shows feed posts full screen in a vertical pager, with one page per video or image post, and
 * starts from a sticky FeedsDataEvent that sets the view model's cursors and first list. onCreate
 * sets the global player and cache managers and registers for EventBus. bindView then wires the
 * adapter callbacks, the page-change callback and the LiveData observers. Each list sent through
 * feedItemsLiveData goes to appendFeedItems, which jumps to the start feed on the first fill. On
 * each page change the code releases players, starts playback or image looping, preloads near the
 * end, loops the list once paging ends and tracks the page at position − 1. The adapter's data
 * list is changed in place and shared by all of these paths.
 */
package com.brarotia.club.module.feed

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.brarotia.club.R
import adapter.FeedViewPagerAdapter
import com.brarotia.club.module.feed.event.ENTRANCE_TYPE
import com.brarotia.club.module.feed.holder.FeedImagesViewHolder
import com.brarotia.club.module.feed.holder.FeedVideoViewHolder
import com.brarotia.club.module.feed.viewmodel.FeedDetailViewModel
import com.brarotia.club.utils.AnimationUtils.fadeView
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.utils.BindingAdapters.bindVisible
import com.brarotia.club.utils.DeviceSettings
import com.brarotia.club.view.BigImageViewEx
import com.brarotia.core.mvvm.base.BaseBindingActivity
import app.databinding.PagerLayoutBinding
import app.feed.event.CommentEvent
import app.feed.event.FeedCollectionStateSyncEvent
import app.feed.event.FeedCommentStateSyncEvent
import app.feed.event.FeedLikeStateSyncEvent
import app.feed.event.FeedsDataEvent
import playback.VideoPlayEvent
import app.feed.items.FeedItem
import app.feed.items.FeedItemFactory
import video.Initializer
import app.model.CollectionRefreshEvent
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager
import app.util.AttemptResult
import app.util.DensityUtils
import app.util.PermissionUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements EasyPermissions.PermissionCallbacks so that the results of the request-code-200
 * permission requests reach onPermissionsGranted and onPermissionsDenied.
 */
class FeedDetailActivity : BaseBindingActivity<PagerLayoutBinding>(), EasyPermissions.PermissionCallbacks {

    override fun getLayoutId(): Int = R.layout.activity_feed_detail

    override fun initData() {}

    /**
     * Resolved on first use. The sticky FeedsDataEvent handler may be the first caller, because
     * EventBus delivers stored sticky events as soon as onCreate registers.
     */
    private val viewModel: FeedDetailViewModel by lazy {
        vmProvider.get(FeedDetailViewModel::class.java)
    }


    @SuppressLint("NotifyDataSetChanged")
    override fun bindView(binding: PagerLayoutBinding) {
        BarUtils.setStatusBarLightMode(this, false)
        // The fallback mixes units: dpToPx(48) is used in place of a pixel status-bar height. A
        // zero height therefore gives dpToPx(48) + dpToPx(10), which is 58 dp in total.
        val layoutParams = binding.back.layoutParams as ConstraintLayout.LayoutParams
        // Falls back to 48 when BarUtils.getStatusBarHeight() is zero or negative, then adds 10 dp.
        layoutParams.topMargin =
            (if (BarUtils.getStatusBarHeight() <= 0) DensityUtils.dpToPx(48) else BarUtils.getStatusBarHeight()) + DensityUtils.dpToPx(
                10
            )
        binding.back.layoutParams = layoutParams
        // Releases every player before finishing so playback stops. Unlike onBackPressed, this
        // path posts no CollectionRefreshEvent.
        binding.back.setOnClickListener {
            Initializer.releaseAll()
            finish()
        }
        binding.vpFeed.orientation = ViewPager2.ORIENTATION_VERTICAL
        // With a limit of 1, the neighbouring pages stay bound. This lets
        // findViewHolderForAdapterPosition(position - 1) return a holder for the tracking step
        // below.
        binding.vpFeed.offscreenPageLimit = 1

        // The adapter starts with an empty mutable list. Its data list is the single list that the
        // callbacks, the page-change callback and appendFeedItems all change in place, each
        // followed by the matching notify call.
        binding.vpFeed.adapter = FeedViewPagerAdapter(this,
            mutableListOf(),
            { item ->
                ActivityNavigator.startClub(this, item.clubID, "刷刷详情")
            },
            { item ->
                if (item.feedType == 2) {
                    ActivityNavigator.startSocialUserInfo(this, item.userId)
                } else {
                    if (item.isGroup)
                        ActivityNavigator.startArtistProfile(this, item.userId, "刷刷详情")
                    else
                        ActivityNavigator.startClub(this, item.clubID, "刷刷详情")
                }
            },
            { item ->
                val likedByMe = item.likedByMe
                // The view model gets the state from before the toggle. The first list entry with
                // this id is then flipped locally, and the new state is broadcast so that other
                // screens showing the same feed can sync.
                viewModel.exchangeFeedLike(item, likedByMe)
                // 使用ID而不是位置来更新状态
                val itemIndex = (binding.vpFeed.adapter as FeedViewPagerAdapter).data.indexOfFirst { it.id == item.id }
                val oldState = (binding.vpFeed.adapter as FeedViewPagerAdapter).data[itemIndex].likedByMe
                (binding.vpFeed.adapter as FeedViewPagerAdapter).data[itemIndex].likedByMe = !oldState
                EventBus.getDefault().post(FeedLikeStateSyncEvent(item.id, !oldState))
            },
            { item, commentCount ->
                // 使用ID而不是位置来更新状态
                val itemIndex = (binding.vpFeed.adapter as FeedViewPagerAdapter).data.indexOfFirst { it.id == item.id }
                (binding.vpFeed.adapter as FeedViewPagerAdapter).data[itemIndex].commentCount = commentCount
                // Stores the new comment count on the first entry with this id and broadcasts it
                // by id.
                EventBus.getDefault().post(FeedCommentStateSyncEvent(item.id, commentCount))
            },
            { item ->
                val collectedByMe = item.collectedByMe
                // Same pattern as likes: the view model gets the old collected state, then the
                // local entry is flipped and the new state is broadcast.
                viewModel.exchangeFeedCollect(item, collectedByMe)
                // 使用ID而不是位置来更新状态
                val itemIndex = (binding.vpFeed.adapter as FeedViewPagerAdapter).data.indexOfFirst { it.id == item.id }
                val oldState = (binding.vpFeed.adapter as FeedViewPagerAdapter).data[itemIndex].collectedByMe
                (binding.vpFeed.adapter as FeedViewPagerAdapter).data[itemIndex].collectedByMe = !oldState
                EventBus.getDefault().post(FeedCollectionStateSyncEvent(item.id, !oldState))
            },
            { ex -> requestPermissionAndSaveImage(ex) }, viewModel)

        // Handles each settled page in this order: guide flag, player reset, preload, start media,
        // loop or trim the list, then report the page at position − 1.
        binding.vpFeed.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Once any page other than the start feed is selected, this flag is set.
                // showFeedSwipeGuide then returns without showing the guide.
                if ((binding.vpFeed.adapter as FeedViewPagerAdapter).data[position].id != viewModel.startFeedId) {
                    // 选中位置的 feed ID 与起始 feed ID 不同，说明用户有切换操作
                    DeviceSettings.setShowFeedGuide(true)
                }
                // ViewPager2 hosts its pages in an internal RecyclerView, which is its first
                // child; holders are looked up through it.
                val recyclerView = binding.vpFeed.getChildAt(0) as RecyclerView
                val holder: RecyclerView.ViewHolder? =
                    recyclerView.findViewHolderForAdapterPosition(position)
                // If the page is not laid out yet, the holder is null and every step below is
                // skipped, including looping and tracking.
                holder?.let { viewHolder ->
                    FeedImagesViewHolder.cancelLooper()
                    // Stops image looping and releases all video players before the new page
                    // starts its own media, so only one page plays at a time.
                    Initializer.releaseAll()
                    // Preloads when five or fewer pages follow this one. For example, with 20
                    // items, position 14 gives 20 − 1 − 14 = 5, which triggers a preload. The
                    // loading flag prevents overlapping requests.
                    if ((binding.vpFeed.adapter as FeedViewPagerAdapter).itemCount - 1 - position <= 5) {
                        if (!viewModel.loading && viewModel.hasNext)
                            viewModel.preloadFeedData { }
                    }
                    when (viewHolder) {
                        is FeedVideoViewHolder -> {
                            // Playback is scheduled only when the player reports a playPosition of
                            // 0 or more.
                            if (viewHolder.videoPlayer.playPosition >= 0) {
                                scheduleVideoPlay(position)
                            }
                        }

                        is FeedImagesViewHolder -> {
                            viewHolder.startLooper()
                        }
                    }
                    // Lists with fewer than three items are never looped or trimmed, and their
                    // previous pages are never tracked.
                    if ((binding.vpFeed.adapter as FeedViewPagerAdapter).data.size < 3) return@let
                    // no more pages: repeat the current list at the end
                    if ((binding.vpFeed.adapter as FeedViewPagerAdapter).itemCount - 1 - position == 0
                        && !viewModel.hasNext
                    ) {
                        // Reached on the last page when hasNext is false. The list is appended to
                        // itself and loopSize is set to twice the original length; for example, 10
                        // feeds become 20 items with loopSize 20.
                        val currentList = (binding.vpFeed.adapter as FeedViewPagerAdapter).data.toMutableList()
                        viewModel.loopSize = currentList.size * 2
                        (binding.vpFeed.adapter as FeedViewPagerAdapter).data.addAll(currentList)
                        (binding.vpFeed.adapter as FeedViewPagerAdapter).let { it.notifyItemRangeInserted(it.data.size - currentList.size, currentList.size) }
                    }
                    // drop items from the front
                    if ((binding.vpFeed.adapter as FeedViewPagerAdapter).itemCount - 1 - position == viewModel.loopSize / 2
                        && !viewModel.hasNext
                    ) {
                        // When the items left after the current page equal half the loop size and
                        // no pages remain, the first loopSize / 2 - 2 items are dropped, and the
                        // copies of the two kept at the front. With a loop size of 20, that removes
                        // 10 items and leaves the 10 feeds, turned so the current page stays.
                        val currentList = (binding.vpFeed.adapter as FeedViewPagerAdapter).data.subList(0, viewModel.loopSize / 2 - 2)
                        // Clearing a subList view removes those items from the backing data list.
                        // Trace with loopSize 20: the trim runs at position 9, since 20 − 1 − 9 =
                        // 10. The first clear removes indices 0–7, leaving 12 items. The second
                        // clear then removes the last two (old indices 18 and 19), leaving 10
                        // items in the order original 8, 9, 0…7.
                        currentList.clear()
                        (binding.vpFeed.adapter as FeedViewPagerAdapter).notifyItemRangeRemoved(0, viewModel.loopSize / 2 - 2)
                        (binding.vpFeed.adapter as FeedViewPagerAdapter).data.subList(viewModel.loopSize / 2, viewModel.loopSize / 2 + 2).clear()
                        (binding.vpFeed.adapter as FeedViewPagerAdapter).notifyItemRangeRemoved(viewModel.loopSize / 2, 2)
                    }
                    // "Previous" is always position − 1, whichever way the user swiped.
                    val previousPosition = position - 1
                    // Pages before index 3 are never reported, so the first swipes of a session
                    // send no ContentDetailView event.
                    if (previousPosition < 3) return@let
                    val recyclerView = binding.vpFeed.getChildAt(0) as RecyclerView
                    val previousholder: RecyclerView.ViewHolder? =
                        recyclerView.findViewHolderForAdapterPosition(previousPosition)
                    val previousFeedItem = (binding.vpFeed.adapter as FeedViewPagerAdapter).data[previousPosition]
                    if (null == previousholder) return@let
                    // Labels the entrance for analytics; any entrance type not listed is reported
                    // with the home label.
                    var source = when (viewModel.entranceType) {
                        ENTRANCE_TYPE.HOME -> "首页"
                        ENTRANCE_TYPE.CLUB -> "Club主页"
                        ENTRANCE_TYPE.ARTIST -> "艺人主页"
                        ENTRANCE_TYPE.COLLECT -> "收藏刷刷"
                        else -> "首页"
                    }
                    // Both values come from the holder of the page being reported. readDuration is
                    // a start timestamp in milliseconds, not a duration, because the event sends
                    // System.currentTimeMillis() minus it.
                    var readDuration = 0L
                    var finishRate = 0
                    when (previousholder) {
                        is FeedVideoViewHolder -> {
                            readDuration = previousholder.getPlayStartTime()
                            finishRate = previousholder.getMaxProgress()
                        }

                        is FeedImagesViewHolder -> {
                            readDuration = previousholder.lastLoopTime
                            finishRate = previousholder.currentProgress
                        }

                        else -> {
                            readDuration = 0L
                            finishRate = 0
                        }
                    }
                    // Read time is rounded down to whole seconds: a start 12,700 ms ago gives 12.
                    AppHelper.trackEvent(
                        "ContentDetailView",
                        mapOf(
                            // 来源
                            "source" to source,
                            // 内容ID
                            "content_id" to previousFeedItem.id,
                            // 内容分类
                            "content_category" to "刷刷",
                            // 发布时间
                            "publish_time" to previousFeedItem.publishTime,
                            // 作者ID
                            "author_id" to previousFeedItem.userId,
                            // 阅读时长
                            "content_read_duration" to (System.currentTimeMillis() - readDuration).div(
                                1000
                            ).toInt(),
                            // 播放进度
                            "finish_rate" to finishRate,
                            // ClubID
                            "club_id" to previousFeedItem.clubID,
                            // ClubName
                            "club_name" to previousFeedItem.clubName,
                            // 艺人名称
                            "artist_name" to previousFeedItem.userName
                        )
                    )
                }
            }
        })
        // The retry button may be absent from the layout. When present, it asks the view model to
        // load the next page again.
        binding.retryBtn?.setOnClickListener {_->
            viewModel.preloadFeedData { }
        }
        // State 0 hides the retry layout and state 3 shows it; any other state leaves it
        // unchanged.
        viewModel.loadStateLiveData.observe(this) { state ->
            when (state) {
                0 -> {
                    binding.retryLayout?.let {
                        bindVisible(it,false)
                    }
                }

                3 -> {
                    binding.retryLayout?.let {
                        bindVisible(it,true)
                    }
                }

            }
        }
        // Every emission, including the first list from FeedsDataEvent, goes through
        // appendFeedItems, which skips empty lists and items already present.
        viewModel.feedItemsLiveData.observe(this) { list ->
            appendFeedItems(binding,this, list)
        }
    }

    /**
     * Both permission requests below use code 200, the same code as this annotation and the
     * callbacks.
     */
    @AfterPermissionGranted(200)
    @SuppressLint("MissingPermission")
    private fun requestPermissionAndSaveImage(ex: BigImageViewEx) {
        // 检查版本并处理相应权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Android 13及以上：请求媒体权限
            if (PermissionUtils.hasMediaPermissions(this)) {
                // 拥有权限，保存到相册
                val result = try {
                    // Any Throwable from saving is caught into an AttemptResult. A toast appears
                    // only on success, and a failure shows nothing.
                    ex.saveImageIntoGallery()
                    AttemptResult(Unit, null)
                } catch (e: Throwable) {
                    AttemptResult(null, e)
                }
                if (result.error == null) {
                    ToastUtils.showShort(R.string.image_saved)
                }
            } else {
                // 请求权限
                EasyPermissions.requestPermissions(
                    this, getString(R.string.permission_choose_media), 200, *PermissionUtils.mediaPermissions
                )
            }
        } else {
            // Android 12及以下：请求存储权限
            if (PermissionUtils.hasStoragePermissions(this)) {
                // 拥有权限，保存到相册
                val result = try {
                    ex.saveImageIntoGallery()
                    AttemptResult(Unit, null)
                } catch (e: Throwable) {
                    AttemptResult(null, e)
                }
                if (result.error == null) {
                    ToastUtils.showShort(R.string.image_saved)
                }
            } else {
                // 请求权限
                EasyPermissions.requestPermissions(
                    this, getString(R.string.permission_choose_media), 200, *PermissionUtils.storagePermissions
                )
            }
        }
    }

    /**
     * The flag is read before the coroutine starts. If the guide is already marked, nothing is
     * shown. Otherwise the guide is shown, faded over 3000 ms and hidden after 3 s. The coroutine
     * is tied to lifecycleScope, so it is cancelled with the activity.
     */
    fun showFeedSwipeGuide() {
        val hasShowedFeedGuide = DeviceSettings.isShowFeedGuide()
        lifecycleScope.launch {
            if (hasShowedFeedGuide==true)
                return@launch
            binding.guideLayout?.let { bindVisible(it, true) }
            binding.guideLayout?.let { fadeView(it, true, 3000) }
            delay(3000)
            binding.guideLayout?.let { bindVisible(it, false) }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Any denial, for any request code, shows the same toast pointing to settings.
        ToastUtils.showShort(R.string.open_write_storage_permission_in_setting)
    }

    /**
     * Posts CollectionRefreshEvent so that listening screens can refresh, then releases all
     * players before finishing.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        EventBus.getDefault().post(CollectionRefreshEvent())
        Initializer.releaseAll()
        finish();
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the player manager and the proxy cache factory, both global settings of the video
        // library, before any page in this activity can start playback.
        com.shuyu.gsyvideoplayer.player.PlayerFactory.setPlayManager(com.shuyu.gsyvideoplayer.player.SystemPlayerManager::class.java)
        CacheFactory.setCacheManager(ProxyCacheManager::class.java)

        // register eventBus for data update
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Always returns false, so savedInstanceState never marks this activity for restoring.
     */
    override fun needsRestore(savedInstanceState: Bundle?): Boolean = false

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: FeedsDataEvent) {
        val feeds = FeedItemFactory.buildFeedItems(event.data)
        viewModel.startFeedId = event.startFeedID
        viewModel.entranceType = event.type
        viewModel.nextCursor = event.nextCursor ?: ""
        viewModel.feedCursor = event.nextPage ?: -1
        viewModel.cursor = event.nextPage ?: -1
        viewModel.clubPage = (event.currentPage ?: -1).minus(1)
        viewModel.collectPage = (event.currentPage ?: -1).minus(1)
        viewModel.hasNext = event.hasNext ?: false
        viewModel.feedItemsLiveData.value = feeds
        viewModel.clubId = event.clubID ?: -1
        viewModel.artistId = event.artistID ?: -1
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMessageEvent(event: CommentEvent) {
        val recyclerView = binding.vpFeed.getChildAt(0) as RecyclerView
        val holder: RecyclerView.ViewHolder? =
            recyclerView.findViewHolderForAdapterPosition(binding.vpFeed.currentItem)
        if (holder is FeedVideoViewHolder) {
            holder.updateCommentCount(event.commentCount)
        }
        if (holder is FeedImagesViewHolder) {
            holder.updateCommentCount(event.commentCount)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: VideoPlayEvent) {
        val recyclerView = binding.vpFeed.getChildAt(0) as RecyclerView
        val holder: RecyclerView.ViewHolder? =
            recyclerView.findViewHolderForAdapterPosition(binding.vpFeed.currentItem)
        if (holder is FeedVideoViewHolder) {
            holder.startPlay(event.state)
        }
    }

    /**
     * Looks up the holder again after 50 ms, because the page may have changed in the meantime.
     * Playback starts only if that position still holds a video holder.
     */
    private fun scheduleVideoPlay(position: Int) {
        binding.vpFeed.postDelayed(
            {
                val recyclerView = binding.vpFeed.getChildAt(0) as RecyclerView
                val holder: RecyclerView.ViewHolder? =
                    recyclerView.findViewHolderForAdapterPosition(position)
                if (holder is FeedVideoViewHolder) {
                    holder.videoPlayer.startPlayLogic()
                }
            }, 50
        )
    }
    /**
     * Appends only items not already in the data list, judged by FeedItem equality. The insert
     * range is the number actually added, not list.size. The "currentSize" flag is true only for
     * the first fill of an empty adapter.
     */
    private fun appendFeedItems(
        binding: PagerLayoutBinding,
        context: FeedDetailActivity,
        list: List<FeedItem>
    ) {
        if (list.isEmpty()) return
        val currentSize = (binding.vpFeed.adapter as FeedViewPagerAdapter).data.isEmpty()
        val oldSize = (binding.vpFeed.adapter as FeedViewPagerAdapter).data.size
        val newSize = list.size
        (binding.vpFeed.adapter as FeedViewPagerAdapter).data.addAll(list.filter { feedItem ->
            !(binding.vpFeed.adapter as FeedViewPagerAdapter).data.contains(feedItem)
        })
        (binding.vpFeed.adapter as FeedViewPagerAdapter).notifyItemRangeInserted(
            oldSize,
            (binding.vpFeed.adapter as FeedViewPagerAdapter).data.size - oldSize
        )

        if (currentSize) {
            FeedImagesViewHolder.cancelLooper()
            Initializer.releaseAll()
            // On the first fill, the pager jumps without animation to the first item whose id
            // equals the start feed id.
            val startFeedIndex = (binding.vpFeed.adapter as FeedViewPagerAdapter).data
                .indexOfFirst { it.id == context.viewModel.startFeedId }
            binding.vpFeed.setCurrentItem(startFeedIndex, false)
            // After 100 ms, the start page begins playing or looping. For a video this adds the 50
            // ms of scheduleVideoPlay, so playback starts about 150 ms after the jump.
            binding.vpFeed.postDelayed({
                val recyclerView = binding.vpFeed.getChildAt(0) as RecyclerView
                val holder: RecyclerView.ViewHolder? =
                    recyclerView.findViewHolderForAdapterPosition(startFeedIndex)
                when (holder) {
                    is FeedVideoViewHolder -> {
                        if (holder.videoPlayer.playPosition >= 0) {
                            context.scheduleVideoPlay(startFeedIndex)
                        }
                    }

                    is FeedImagesViewHolder -> {
                        holder.startLooper()
                    }
                }
            }, 100)
            // Preloads right away only when the start feed is the last item. Otherwise, preloading
            // waits for the five-pages-left check in onPageSelected.
            if ((binding.vpFeed.adapter as FeedViewPagerAdapter).let { (it.itemCount - 1 - startFeedIndex) == 0 }
            ) {
                if (!context.viewModel.loading && context.viewModel.hasNext) {
                    context.viewModel.preloadFeedData { }
                }
            }
        }
    }
}
