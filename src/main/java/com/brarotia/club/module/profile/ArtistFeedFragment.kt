/*
 * Shows an artist's feed as a two-column staggered grid and pages it through view models shared
 * with the hosting activity. bindView seeds the feed cursor from the profile's user id, registers
 * the feed item and footer binders, and wires load-more and retry. Pull-to-refresh is turned off
 * here, so the activity drives refresh by calling autoRefresh, and the fragment reports back
 * through ArtistProfileActivity.finishRefresh. Whenever nextCursor is null, no fetch is made.
 */
package com.brarotia.club.module.profile

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.databinding.ArtistFeedBinding

import app.home.converter.ClubFooterItem
import app.home.converter.HomeFeedBean

import app.home.feed.FeedChildViewBinder
import app.home.feed.FeedFooterBinder

import com.drakeet.multitype.MultiTypeAdapter
import com.brarotia.club.R
import com.brarotia.club.module.feed.event.ENTRANCE_TYPE
import com.brarotia.club.module.personal.viewmodel.PersonalViewModel
import com.brarotia.club.module.profile.viewmodel.ArtistFeedViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.view.GridItemDecoration
import com.brarotia.club.view.LoadingView
import com.brarotia.core.mvvm.base.DataBindingFragment

class ArtistFeedFragment : DataBindingFragment<ArtistFeedBinding>() {

    // Both view models are shared with the hosting activity
    private val artistFeedViewModelLazy =
        viewModels<ArtistFeedViewModel>({ requireActivity() }) { viewModelFactory }

    private val artistFeedViewModel: ArtistFeedViewModel get() = artistFeedViewModelLazy.value

    private val personalViewModelLazy =
        viewModels<PersonalViewModel>({ requireActivity() }) { viewModelFactory }

    private val personalViewModel: PersonalViewModel get() = personalViewModelLazy.value

    override fun getLayoutId(): Int = R.layout.fragment_artist_feed

    override fun initData() {
    }

    /**
     * Calls fetchFeedPage with false, where load-more passes true. The callback ends the
     * activity's refresh and enables load-more only when more data is available. The cast throws
     * if the host is not ArtistProfileActivity.
     */
    fun autoRefresh() {
        if (artistFeedViewModel.nextCursor.value == null) {
            return
        }
        artistFeedViewModel.fetchFeedPage(false) { moreDataAvailable ->
            (requireActivity() as ArtistProfileActivity).finishRefresh()
            this@ArtistFeedFragment.binding.refreshLayout.setEnableLoadMore(moreDataAvailable)
        }
    }

    private val adapter = MultiTypeAdapter()

    override fun bindView(binding: ArtistFeedBinding) {
        this.binding.viewModel = artistFeedViewModel
        this.binding.lifecycleOwner = this
        // The cursor starts as the user id, so a null user id leaves nextCursor null, and then
        // autoRefresh, retry and load-more never fetch.
        artistFeedViewModel.nextCursor.setValue(personalViewModel.userIdLive.value)
        // A click hands the whole current list, hasMore, page and the clicked feedID to the detail
        // screen.
        adapter.register(
            HomeFeedBean::class.java,
            FeedChildViewBinder(
                onItemClick = {
                    ActivityNavigator.startFeedDetail(
                        requireContext(),
                        artistFeedViewModel.feedItems.value.orEmpty(),
                        it.feedID,
                        ENTRANCE_TYPE.ARTIST,
                        "",
                        null,
                        artistFeedViewModel.hasMore,
                        artistFeedViewModel.page,
                        null,
                        personalViewModel.userIdLive.value
                    )
                },
                onActionClick = {
                    ActivityNavigator.startClub(requireContext(), it.clubID, "首页")
                }
            ))
        adapter.register(
            ClubFooterItem::class.java,
            FeedFooterBinder()
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(GridItemDecoration())
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // Only load-more is driven by this refresh layout.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            if (artistFeedViewModel.loading) {
                binding.refreshLayout.finishLoadMore()
                return@setOnLoadMoreListener
            }
            if (artistFeedViewModel.nextCursor.value != null) {
                artistFeedViewModel.fetchFeedPage(true) { moreDataAvailable ->
                    binding.refreshLayout.finishLoadMore()
                    binding.refreshLayout.setEnableLoadMore(moreDataAvailable)

                }
            }
        }
        binding.loadingView.setRetryListener(object : LoadingView.RetryListener {
            override fun onRetry() {
                // Retry reuses autoRefresh, so it has the same null-cursor early return.
                autoRefresh()
            }
        })
    }
    override fun onBack() {
        requireActivity().finish()
    }

    /**
     * Returns true both before any list has loaded (null) and for an empty list.
     */
    fun isListEmpty(): Boolean{

        var feedItems = artistFeedViewModel.feedItems.value

        if(feedItems ==null || feedItems.isEmpty()){
            return true
        }else{
            return false
        }
    }
}
