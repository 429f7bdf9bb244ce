/*
 * Shows one club's feed as a two-column staggered grid, where tapping an item opens its feed
 * detail and its action opens that item's club. The club id comes from a ViewModel shared with the
 * host activity, while the feed list and paging state live in a ViewModel owned by this fragment.
 * A load can come from pull-to-refresh, the loading view's retry, a ClubRefreshEvent posted on
 * EventBus, or startTiming when the list is empty. Each load calls fetchFeedPage with the current
 * club id and does nothing while that id is null.
 */
package com.brarotia.club.module.club

import android.os.Bundle
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.home.feed.FeedChildViewBinder
import app.home.feed.FeedFooterBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import com.brarotia.club.R
import com.brarotia.club.module.club.viewmodel.ClubFeedViewModel
import com.brarotia.club.module.club.viewmodel.ClubViewModel
import com.brarotia.club.module.feed.event.ENTRANCE_TYPE
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.view.GridItemDecoration
import com.brarotia.club.view.LoadingView
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.ClubFeedBinding
import options.ClubRefreshEvent
import app.home.converter.ClubFooterItem
import app.home.converter.HomeFeedBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SensorsDataFragmentTitle(title = "Club主页")
class ClubFeedFragment : DataBindingFragment<ClubFeedBinding>() {

  /**
   * Scoped to the activity's ViewModelStore, so this fragment reads the same club id as the
   * activity's other users of ClubViewModel.
   */
  private val clubViewModelLazy = createViewModelLazy(ClubViewModel::class, { requireActivity().viewModelStore }, factoryProducer = { getViewModelFactory() })
  /**
   * Scoped to this fragment, so the feed list and paging state go away with it.
   */
  private val feedViewModelLazy = createViewModelLazy(ClubFeedViewModel::class, { this.viewModelStore }, factoryProducer = { getViewModelFactory() })

  private val clubViewModel: ClubViewModel
    get() = clubViewModelLazy.value
  private val feedViewModel: ClubFeedViewModel
    get() = feedViewModelLazy.value

  override fun getLayoutId(): Int = R.layout.fragment_club_zalvovel

  private val feedAdapter = MultiTypeAdapter()
  override fun bindView(binding: ClubFeedBinding) {
    this.binding.setViewModel(feedViewModel)
    this.binding.lifecycleOwner = this

    // The detail screen gets the whole current list plus hasMore and currentPage, so it receives
    // the paging position held here.
    feedAdapter.register(
      HomeFeedBean::class.java,
      FeedChildViewBinder(
        onItemClick = {
          ActivityNavigator.startFeedDetail(requireContext(), feedViewModel.feedItems.value.orEmpty(),
            it.feedID, ENTRANCE_TYPE.CLUB, "", null, feedViewModel.hasMore, feedViewModel.currentPage,
            null, clubViewModel.clubId.value)
        },
        onActionClick = { item ->
          ActivityNavigator.startClub(requireContext(), item.clubID, "首页")
        }
      )
    )

    feedAdapter.register(ClubFooterItem::class.java, FeedFooterBinder())
    binding.recyclerView.adapter = feedAdapter
    binding.recyclerView.addItemDecoration(GridItemDecoration())
    binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

    // Only pull-to-refresh is wired, and load-more stays off.
    binding.refreshLayout.setEnableLoadMore(false)
    binding.refreshLayout.setOnRefreshListener {
      // While the club id is null, a pull starts no fetch.
      clubViewModel.clubId.value?.let {
        // The callback ends the pull spinner and keeps pull-to-refresh enabled.
        feedViewModel.fetchFeedPage(false, it) { hasMore ->
          binding.refreshLayout.finishRefresh()
          binding.refreshLayout.setEnableRefresh(true)
        }
      }
    }
    binding.loadingView.setRetryListener(object : LoadingView.RetryListener {
      override fun onRetry() {
        refreshFeedData()
      }
    })
  }

  /**
   * Unlike the pull handler, this callback calls startRefreshing on the parent when the parent is
   * a ClubFragment, rather than finishing this fragment's refresh layout.
   */
  fun refreshFeedData() {
    clubViewModel.clubId.value?.let {
      feedViewModel.fetchFeedPage(false, it) { hasMore ->
        (parentFragment as? ClubFragment)?.startRefreshing()
        binding.refreshLayout.setEnableRefresh(true)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registration here is matched by unregistration in onDestroy.
    EventBus.getDefault().register(this)
  }

  override fun initData() {
  }

  /**
   * ThreadMode.MAIN delivers the event on the main thread, whichever thread posted it.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMessageEvent(event: ClubRefreshEvent) {
    refreshFeedData()
  }

  override fun onResume() {
    super.onResume()
  }

  override fun startTiming() {
    super.startTiming()
    // Loading only when the list is empty means a return to this fragment keeps the items it
    // already has.
    if (isFeedEmpty()) {
      // only load when no feed items are present yet
      refreshFeedData()
    }
  }

  /**
   * A null LiveData value counts as empty, so a list that has never loaded triggers a fetch.
   */
  fun isFeedEmpty() = (feedViewModel.feedItems.value?.isEmpty() ?: true)


  override fun onBack() {
    // Back closes the whole host activity, not just this fragment.
    requireActivity().finish()
  }

  override fun onDestroy() {
    EventBus.getDefault().unregister(this)
    super.onDestroy()
  }
}
