/*
 * Shows a club's story feed as a two-column grid. It binds a fragment-scoped ClubStoryViewModel to
 * the layout and registers four item binders on one MultiTypeAdapter. Headers and story previews
 * span both columns, and every other item takes one. A reload can come from pull-to-refresh, the
 * loading view's retry, a ClubRefreshEvent on EventBus, or startTiming when the list is empty.
 * Each reload calls fetchPage with the club id and preview flag read from the activity-scoped
 * ClubViewModel, and does nothing while that id is null.
 */
package com.brarotia.club.module.club

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.FragmentClubStoryBinding
import com.blankj.utilcode.util.ToastUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import com.brarotia.club.R
import com.brarotia.club.module.club.binder.ArticleBinder
import com.brarotia.club.module.club.binder.ArticleListHeaderBinder
import com.brarotia.club.module.club.binder.ClubVideoViewBinder
import com.brarotia.club.module.club.binder.PreviewItemViewBinder
import com.brarotia.club.module.club.viewmodel.ClubStoryViewModel
import com.brarotia.club.module.club.viewmodel.ClubViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.view.LoadingView
import com.brarotia.core.mvvm.base.DataBindingFragment
import feed.mapper.ArticleListHeaderItem
import feed.mapper.RouteService
import feed.mapper.StoryItem
import feed.mapper.VideoItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import options.ClubRefreshEvent
import org.greenrobot.eventbus.ThreadMode

/**
 * Club主页Story栏目
 */
@SensorsDataFragmentTitle(title = "Club主页")
class ClubStoryFragment : DataBindingFragment<FragmentClubStoryBinding>() {
  /**
   * Scoped to this fragment, so the list state lives and dies with it.
   */
  private val storyViewModel by viewModels<ClubStoryViewModel>({ this }, factoryProducer = { getViewModelFactory() })
  /**
   * Scoped to the activity, so clubId and clubPage are shared with other fragments of that
   * activity and read at fetch time.
   */
  private val clubViewModel by viewModels<ClubViewModel>({ requireActivity() }, factoryProducer = { getViewModelFactory() })
  val adapter = MultiTypeAdapter()

  override fun getLayoutId(): Int = R.layout.fragment_club_story

  override fun initData() {
  }

  override fun bindView(binding: FragmentClubStoryBinding) {
    this.binding.setViewModel(storyViewModel)
    this.binding.setLifecycleOwner(this)

    adapter.register(ArticleListHeaderItem::class.java, ArticleListHeaderBinder {
      // When the header reports a load state, it is published and the parent ClubFragment
      // refreshes the tab.
      storyViewModel.loadStateLiveData.postValue(it)
      if (parentFragment != null) {
        (parentFragment as? ClubFragment)?.stopRefreshing()
      }
    })

    adapter.register(StoryItem::class.java, PreviewItemViewBinder {
      ToastUtils.showShort(R.string.coming_soon)
    })

    adapter.register(RouteService::class.java, ArticleBinder {
      ActivityNavigator.startStoryDetail(requireContext(), it, 2, "Club主页")
    })

    adapter.register(VideoItem::class.java, ClubVideoViewBinder {
      ActivityNavigator.startVideoDetail(requireContext(), it, 1, "Club主页")
    })

    binding.recyclerView.layoutManager = GridLayoutManager(context, 2).apply {
      spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
          // Example: a header followed by two videos gives the header a row of its own (span 2),
          // then the videos side by side (span 1 each).
          return when (adapter.items[position]) {
            is ArticleListHeaderItem, is StoryItem -> 2
            else -> 1
          }
        }
      }
    }
    binding.recyclerView.adapter = adapter
    // The decoration reads the span size and index that the lookup above assigns.
    binding.recyclerView.addItemDecoration(GridSpacingDecoration())
    binding.refreshLayout.setEnableLoadMore(false)
    binding.refreshLayout.setOnRefreshListener {
      // Only this path passes true as the second argument, and it ends the spinner when the fetch
      // finishes. If clubId is null, nothing fetches and finishRefresh is never called.
      clubViewModel.clubId.value?.let { clubId ->
        storyViewModel.fetchPage(
          clubViewModel.clubPage.value?.clubConfig?.showStoryPreview ?: false,
          true,
          clubId,
          onFetchFinished = {
            this.binding.refreshLayout.finishRefresh()
          })
      }
    }

    binding.loadingView.setRetryListener(object : LoadingView.RetryListener {
      override fun onRetry() {
        refreshStoryData()
      }

    })
  }

  fun refreshStoryData() {
    // Uses the same arguments as the event handler but asks the parent ClubFragment to start
    // refreshing once the fetch ends; a null or foreign parent is skipped.
    clubViewModel.clubId.value?.let { clubId ->
      storyViewModel.fetchPage(
        clubViewModel.clubPage.value?.clubConfig?.showStoryPreview ?: false,
        false,
        clubId,
        onFetchFinished = {
          (parentFragment as? ClubFragment)?.startRefreshing()
        }
      )
    }
  }

  override fun onResume() {
    super.onResume()
  }
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registered for the fragment's whole lifetime rather than its view's; the handler touches
    // only view models, not the binding.
    EventBus.getDefault().register(this)
  }

  override fun onDestroy() {
    EventBus.getDefault().unregister(this)
    super.onDestroy()
  }

  /**
   * MAIN mode delivers the event on the main thread whatever thread posted it.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: ClubRefreshEvent) {
    clubViewModel.clubId.value?.let { clubId ->
      storyViewModel.fetchPage(
        clubViewModel.clubPage.value?.clubConfig?.showStoryPreview ?: false,
        false,
        clubId,
        onFetchFinished = {}
      )
    }
  }

  override fun startTiming() {
    super.startTiming()
    // Loads only when nothing is shown yet, so returning to the tab keeps existing items instead
    // of refetching.
    if (isListEmpty()) {
      refreshStoryData()
    }
  }

  override fun onBack() {
    requireActivity().finish()
  }

  /**
   * 列表数据是否为空
   */
  fun isListEmpty() : Boolean {
    // A value that was never set (null) counts as empty, so the first startTiming triggers a load.
    return storyViewModel.itemsLiveData.value.isNullOrEmpty()
  }
}
