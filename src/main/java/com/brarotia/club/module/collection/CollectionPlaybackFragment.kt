/*
 * Shows a pull-to-refresh, load-more list of VideoItem rows whose data lives in a
 * CollectionPlaybackViewModel scoped to the hosting activity. bindView connects the layout to the
 * view model, registers the row binder, and routes refresh, load-more and retry to one fetch
 * method, each with a callback that stops the matching refresh-layout animation. initData runs
 * afterwards and starts a refresh only when the view model has no items. Tapping a row opens
 * playback through ActivityNavigator with fixed arguments.
 */
package com.brarotia.club.module.collection

import androidx.fragment.app.viewModels
import com.drakeet.multitype.MultiTypeAdapter
import com.brarotia.club.R
import com.brarotia.club.module.club.binder.ClubVideoViewBinder
import com.brarotia.club.module.collection.viewmodel.CollectionPlaybackViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.view.LoadingView
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.CollectionPlaybackFragmentBinding
import feed.mapper.VideoItem

class CollectionPlaybackFragment : DataBindingFragment<CollectionPlaybackFragmentBinding>() {
    // Shared with the hosting activity
    private val viewModel: CollectionPlaybackViewModel by viewModels({ requireActivity() }) { viewModelFactory }

    private val adapter = MultiTypeAdapter()
    override fun getLayoutId(): Int {
        return R.layout.fragment_collection_playback;
    }

    override fun bindView(binding: CollectionPlaybackFragmentBinding) {
        this.binding.playbackViewModel = this@CollectionPlaybackFragment.viewModel
        // The lifecycle owner lets LiveData read by the layout's binding expressions push updates
        // into the views.
        this.binding.lifecycleOwner = this@CollectionPlaybackFragment

        adapter.register(VideoItem::class.java, ClubVideoViewBinder { view ->
            ActivityNavigator.startKmmPlayback(
                requireContext(),
                view,
                1,
                "收藏视频"
            )
        })
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener {
            // The isLoadMore = false path calls finishRefresh() from onFetchFinished, so it runs after the view
            // model reports back.
            viewModel.fetchCollectionVideoData(isLoadMore = false, onFetchFinished = {
                this@CollectionPlaybackFragment.binding.refreshLayout.finishRefresh()
            })
        }

        this.binding.refreshLayout.setOnLoadMoreListener {
            // The isLoadMore = true path ends with finishLoadMore() instead; each flag stays paired with its own
            // callback.
            viewModel.fetchCollectionVideoData(isLoadMore = true, onFetchFinished = {
                this@CollectionPlaybackFragment.binding.refreshLayout.finishLoadMore()
            })
        }
        // A retry reloads from the first page, like a pull-down refresh, so it ends with
        // finishRefresh.
        binding.loadingView.setRetryListener(object: LoadingView.RetryListener{
            override fun onRetry() {
                viewModel.fetchCollectionVideoData(isLoadMore = false, onFetchFinished = {
                    this@CollectionPlaybackFragment.binding.refreshLayout.finishRefresh()
                })
            }
        })
    }

    override fun initData() {
        // Load only when nothing is cached yet
        if (viewModel.videoLiveData.value.isNullOrEmpty()) {
            // autoRefresh plays the header animation and fires the refresh listener set in
            // bindView, so the first load takes the same fetch and finishRefresh path as a manual
            // pull.
            binding.refreshLayout.autoRefresh()
        }
    }


    override fun onBack() {
        // Back closes the whole hosting activity instead of popping this fragment.
        requireActivity().finish()
    }
}
