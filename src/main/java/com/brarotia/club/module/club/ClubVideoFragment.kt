/*
 * Shows a club's videos in a two-column grid backed by a MultiTypeAdapter, where header and story
 * rows span both columns and video cells take one. Every load goes through
 * videoViewModel.fetchVideoPage as a first page (isLoadMore = false), using the club id and
 * preview flag read from the activity-scoped clubViewModel. If that id is null, nothing loads.
 * Loads start from pull-to-refresh, the loading view's retry, a ClubRefreshEvent, and startTiming
 * when the list is empty.
 */
package com.brarotia.club.module.club

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import com.brarotia.club.R
import com.brarotia.club.module.club.binder.ClubVideoViewBinder
import com.brarotia.club.module.club.binder.PreviewItemViewBinder
import com.brarotia.club.module.club.binder.VideoListHeaderViewBinder
import com.brarotia.club.module.club.viewmodel.ClubVideoViewModel
import com.brarotia.club.module.club.viewmodel.ClubViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.view.LoadingView
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.ClubVideoBinding
import feed.mapper.HeaderItem
import feed.mapper.StoryItem
import feed.mapper.VideoItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import options.ClubRefreshEvent
import org.greenrobot.eventbus.ThreadMode
import app.util.DensityUtils

@SensorsDataFragmentTitle(title = "Club主页")
class ClubVideoFragment : DataBindingFragment<ClubVideoBinding>() {

    /**
     * Scoped to this fragment, while clubViewModel is shared with the host activity and supplies
     * the club id and config.
     */
    private val videoViewModel by viewModels<ClubVideoViewModel> { getViewModelFactory() }

    // 获取 Activity 级别的 ViewModel
    private val clubViewModel by activityViewModels<ClubViewModel> { getViewModelFactory() }

    val adapter = MultiTypeAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_club_video

    override fun initData() {

    }

    override fun bindView(binding: ClubVideoBinding) {
        this.binding.setViewModel(videoViewModel)
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // be observed.
        this.binding.lifecycleOwner = this

        adapter.register(
            HeaderItem::class.java,
            VideoListHeaderViewBinder(requireContext()) { keyword ->
                videoViewModel.keywordLiveData.postValue(keyword)
                // The keyword is posted first. The parent refreshes the tab only when this fragment
                // is nested in a ClubFragment; otherwise the keyword change alone applies.
                val parent = parentFragment
                if (parent is ClubFragment) {
                    parent.stopRefreshing()
                }
            }
        )
        adapter.register(
            StoryItem::class.java,
            PreviewItemViewBinder {
                ToastUtils.showShort(R.string.coming_soon)
            }
        )
        // Tapping a video cell opens playback for that cell's id.
        adapter.register(
            VideoItem::class.java,
            ClubVideoViewBinder { id ->
                ActivityNavigator.startKmmPlayback(requireContext(), id, 1, "Club主页")
            },
        )
        val gridLayoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.recyclerView.adapter = adapter

        // Pairs with the span lookup below, because the decoration pads only single-span cells.
        binding.recyclerView.addItemDecoration(SpanPaddingDecoration())
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Reads the adapter's current items by position. For items header, story, video,
                // video, it returns spans 2, 2, 1, 1, so the two videos share one row.
                val item = adapter.items[position]
                return when (item) {
                    is HeaderItem, is StoryItem -> 2
                    else -> 1
                }
            }
        }

        // 禁用上拉加载更多
        binding.refreshLayout.setEnableLoadMore(false)

        // This listener's fetch callback closes the refresh indicator itself.
        binding.refreshLayout.setOnRefreshListener {
            val currentClubId = clubViewModel.clubId.value
            if (currentClubId != null) {
                videoViewModel.fetchVideoPage(
                    clubViewModel.clubPage.value?.clubConfig?.showVideoPreview ?: false,
                    isLoadMore = false,
                    clubId = currentClubId,
                ) {
                    this@ClubVideoFragment.binding.refreshLayout.finishRefresh()
                }
            }
        }

        binding.loadingView.setRetryListener(object : LoadingView.RetryListener {
            override fun onRetry() {
                refreshVideoData()
            }
        })
    }

    /**
     * 刷新视频数据
     */
    fun refreshVideoData() {
        val currentClubId = clubViewModel.clubId.value
        if (currentClubId != null) {
            // When the load completes, startRefreshing is called on the parent only if the parent
            // is a ClubFragment.
            videoViewModel.fetchVideoPage(
                clubViewModel.clubPage.value?.clubConfig?.showVideoPreview ?: false,
                isLoadMore = false,
                clubId = currentClubId
            ) {
                (parentFragment as? ClubFragment)?.startRefreshing()

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy, so the bus drops its reference to this fragment
        // when the fragment goes away.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread. It reloads with an empty
     * callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ClubRefreshEvent) {
        // clubId 存在时重新加载数据
        clubViewModel.clubId.value?.let { clubId ->
            videoViewModel.fetchVideoPage(
                clubViewModel.clubPage.value?.clubConfig?.showVideoPreview ?: false,
                isLoadMore = false,
                clubId = clubId
            ) {
            }
        }
    }

    override fun startTiming() {
        super.startTiming()
        // 列表为空时重新加载数据
        if (isListEmpty()) {
            // A list that already has items keeps its data, and only an empty or never-loaded list
            // triggers a reload.
            refreshVideoData()
        }
    }

    fun isListEmpty(): Boolean {
        val data = videoViewModel.videoListLiveData.value
        // A null value, meaning nothing has been posted yet, counts as empty.
        return data.isNullOrEmpty()
    }

    /**
     * Back finishes the whole host activity.
     */
    override fun onBack() {
        requireActivity().finish()
    }

    /**
     * Pads by changing the cell view's own padding rather than outRect, so item offsets stay zero.
     */
    private class SpanPaddingDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Cells without grid layout params, and full-width header or story rows, are left
            // unchanged.
            val lp = view.layoutParams as? GridLayoutManager.LayoutParams ?: return
            if (lp.spanSize != 1) return

            // setPadding replaces all four sides, so the top and bottom become 0. The left column
            // (span index 0) gets 10dp on the left and the right column gets 10dp on the right.
            if (lp.spanIndex == 0) {
                view.setPadding(DensityUtils.dpToPx(10), 0, 0, 0)
            } else {
                view.setPadding(0, 0, DensityUtils.dpToPx(10), 0)
            }
        }
    }
}
