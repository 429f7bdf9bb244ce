/*
 * Presents collected videos as VideoItem rows in a refreshable, pageable list, with the data held
 * by a CollectionVideoViewModel that belongs to the hosting activity. bindView wires the layout to
 * the view model, registers ClubVideoViewBinder, and links refresh, load-more and retry to
 * fetchCollectionVideoData, passing callbacks that stop the matching animation once the view model
 * reports back. initData starts loading only when itemsLiveData has nothing yet. Selecting a row
 * opens the video detail screen through ActivityNavigator.
 */
package com.brarotia.club.module.collection

import androidx.fragment.app.viewModels
import com.drakeet.multitype.MultiTypeAdapter
import com.brarotia.club.R
import com.brarotia.club.module.club.binder.ClubVideoViewBinder
import com.brarotia.club.module.collection.viewmodel.CollectionVideoViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.view.LoadingView
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.CollectionVideoBinding
import feed.mapper.VideoItem

class CollectionVideoFragment : DataBindingFragment<CollectionVideoBinding>() {
    // Shared with the hosting activity
    private val viewModel: CollectionVideoViewModel by viewModels({ requireActivity() }) { viewModelFactory }

    private val adapter = MultiTypeAdapter()
    override fun getLayoutId(): Int {
        return R.layout.fragment_collection_video;
    }

    override fun bindView(binding: CollectionVideoBinding) {
        this.binding.setViewModel(this@CollectionVideoFragment.viewModel)
        // Setting the lifecycle owner lets LiveData used in binding expressions refresh the views
        // automatically.
        this.binding.lifecycleOwner = this@CollectionVideoFragment
        adapter.register(VideoItem::class.java, ClubVideoViewBinder { view ->
            ActivityNavigator.startVideoDetail(
                requireContext(),
                view,
                1,
                "收藏视频"
            )
        })
        binding.recyclerView.adapter = adapter

        binding.refreshLayout.setOnRefreshListener {
            // The isLoadMore = false path calls finishRefresh() from onFetchFinished, after the view model reports
            // back.
            viewModel.fetchCollectionVideoData(isLoadMore = false, onFetchFinished = {
                this@CollectionVideoFragment.binding.refreshLayout.finishRefresh()
            })
        }

        this.binding.refreshLayout.setOnLoadMoreListener {
            // The isLoadMore = true path ends with finishLoadMore() instead; keep each flag paired with its own
            // callback.
            viewModel.fetchCollectionVideoData(isLoadMore = true, onFetchFinished = {
                this@CollectionVideoFragment.binding.refreshLayout.finishLoadMore()
            })
        }
        // A retry reloads from the first page, so it uses isLoadMore = false and ends with
        // finishRefresh.
        binding.loadingView.setRetryListener(object: LoadingView.RetryListener{
            override fun onRetry() {
                viewModel.fetchCollectionVideoData(isLoadMore = false, onFetchFinished = {
                    this@CollectionVideoFragment.binding.refreshLayout.finishRefresh()
                })
            }
        })
    }

    override fun initData() {
        // Load only when nothing is cached yet
        if (viewModel.itemsLiveData.value.isNullOrEmpty()) {
            // autoRefresh runs the refresh listener from bindView, so the first fetch and its
            // finishRefresh go through the same path as a manual pull.
            binding.refreshLayout.autoRefresh()
        }
    }


    override fun onBack() {
        // Back ends the whole hosting activity rather than popping this fragment.
        requireActivity().finish()
    }
}
