/*
 * Shows collected feed entries in a two-column staggered grid, loaded through
 * CollectionFeedViewModel. The view model is scoped to the activity, so feedItems outlives this
 * fragment's view and initData starts a refresh only when that list is null or empty. Pull to
 * refresh fetches with false and load more with true; each call's callback ends the matching
 * indicator.
 */
package com.brarotia.club.module.collection

import com.brarotia.club.view.LoadingView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.databinding.CollectionFeedBinding
import app.home.converter.HomeFeedBean
import app.home.feed.FeedChildViewBinder
import com.brarotia.club.R
import com.brarotia.club.module.collection.viewmodel.CollectionFeedViewModel
import com.brarotia.club.module.feed.event.ENTRANCE_TYPE
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.core.mvvm.base.DataBindingFragment
import com.drakeet.multitype.MultiTypeAdapter

/**
 * 收藏动态: the feed entries collected; a tap opens them in the feed viewer.
 */
class CollectionFeedFragment : DataBindingFragment<CollectionFeedBinding>() {
    /**
     * Requested from the activity, so every fragment of this activity that asks for this class
     * gets the same instance.
     */
    private val viewModel: CollectionFeedViewModel by viewModels({ requireActivity() }) { viewModelFactory }

    private val adapter = MultiTypeAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_collection_feed

    override fun bindView(binding: CollectionFeedBinding) {
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        adapter.register(HomeFeedBean::class.java, FeedChildViewBinder(
            onItemClick = { item ->
                val items = viewModel.feedItems.value.orEmpty()
                ActivityNavigator.startFeedDetail(
                    requireContext(), items, item.feedID, ENTRANCE_TYPE.COLLECT, "收藏动态",
                    null, null, items.size, null, null
                )
            },
            onActionClick = { item -> ActivityNavigator.startClub(requireContext(), item.clubID, "收藏动态") }
        ))
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener {
            viewModel.fetchCollectionFeedData(false) { binding.refreshLayout.finishRefresh() }
        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.fetchCollectionFeedData(true) { binding.refreshLayout.finishLoadMore() }
        }
        // Retry goes through autoRefresh, so it follows the same path as a pull to refresh,
        // including finishRefresh.
        binding.loadingView.setRetryListener(object : LoadingView.RetryListener {
            override fun onRetry() {
                binding.refreshLayout.autoRefresh()
            }
        })
    }

    override fun initData() {
        if (viewModel.feedItems.value.isNullOrEmpty()) {
            binding.refreshLayout.autoRefresh()
        }
    }

    /**
     * Back closes the host activity, not just this page.
     */
    override fun onBack() {
        requireActivity().finish()
    }
}
