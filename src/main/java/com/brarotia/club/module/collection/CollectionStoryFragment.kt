/*
 * Lists collected stories as RouteService rows drawn by ArticleBinder, backed by a
 * CollectionStoryViewModel that the hosting activity owns. bindView hands the view model to the
 * layout, registers the binder, and sends refresh, load-more and retry to
 * fetchCollectionStoryData, each with a completion callback that ends the right refresh-layout
 * animation. initData triggers the first load only if storiesLiveData is still empty. A tapped row
 * opens the story detail screen through ActivityNavigator with fixed arguments.
 */
package com.brarotia.club.module.collection

import androidx.fragment.app.viewModels
import com.drakeet.multitype.MultiTypeAdapter
import com.brarotia.club.R
import com.brarotia.club.module.club.binder.ArticleBinder
import com.brarotia.club.module.collection.viewmodel.CollectionStoryViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.view.LoadingView
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.CollectionStoryBinding
import feed.mapper.RouteService

class CollectionStoryFragment : DataBindingFragment<CollectionStoryBinding>() {
    // Shared with the hosting activity
    private val viewModel: CollectionStoryViewModel by viewModels({ requireActivity() }) { viewModelFactory }

    private val adapter = MultiTypeAdapter()

    override fun getLayoutId(): Int {
        return R.layout.fragment_collection_story;
    }

    override fun bindView(binding: CollectionStoryBinding) {
        this.binding.setViewModel(this@CollectionStoryFragment.viewModel)
        // Without a lifecycle owner, LiveData in the layout's binding expressions would not update
        // the views.
        this.binding.lifecycleOwner = this@CollectionStoryFragment

        adapter.register(RouteService::class.java, ArticleBinder { view ->
            ActivityNavigator.startStoryDetail(
                requireContext(),
                view,
                2,
                "收藏图文"
            )
        })
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener {
            // The isLoadMore = false path calls finishRefresh() from onFetchFinished, after the view model reports
            // back.
            viewModel.fetchCollectionStoryData(isLoadMore = false, onFetchFinished = {
                this@CollectionStoryFragment.binding.refreshLayout.finishRefresh()
            })
        }

        binding.refreshLayout.setOnLoadMoreListener {
            // The isLoadMore = true path ends with finishLoadMore() instead; keep each flag paired with its own
            // callback.
            viewModel.fetchCollectionStoryData(isLoadMore = true, onFetchFinished = {
                this@CollectionStoryFragment.binding.refreshLayout.finishLoadMore()
            })
        }
        // Retry restarts from the first page, so it pairs isLoadMore = false with finishRefresh,
        // exactly like the refresh listener.
        binding.loadingView.setRetryListener(object : LoadingView.RetryListener {
            override fun onRetry() {
                viewModel.fetchCollectionStoryData(isLoadMore = false, onFetchFinished = {
                    this@CollectionStoryFragment.binding.refreshLayout.finishRefresh()
                })
            }
        })

    }

    override fun initData() {
        // Load only when nothing is cached yet
        if (viewModel.storiesLiveData.value.isNullOrEmpty()) {
            // autoRefresh fires the refresh listener registered above, so this first load ends
            // through the same finishRefresh callback as a manual pull.
            binding.refreshLayout.autoRefresh()
        }
    }


    override fun onBack() {
        // Back finishes the hosting activity rather than popping back to an earlier fragment.
        requireActivity().finish()
    }
}
