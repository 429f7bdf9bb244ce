/*
 * Lists a club's events inside the club page and fetches them on demand. The event list state
 * lives in a fragment-scoped ClubEventViewModel. The club id comes from the activity-scoped
 * ClubViewModel, so every fetch is skipped until that id has a value. Fetches start from
 * startTiming when the list is empty, from the loading view's retry, or from the refresh layout's
 * load-more listener. Tapping an event dispatches its URL through DeeplinkUtils.
 */
package com.brarotia.club.module.club

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.viewModels
import com.drakeet.multitype.MultiTypeAdapter
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import com.brarotia.club.R
import com.brarotia.club.module.club.binder.EventViewBinder
import com.brarotia.club.module.club.viewmodel.ClubEventViewModel
import com.brarotia.club.module.club.viewmodel.ClubViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.DeeplinkUtils
import com.brarotia.club.view.LoadingView
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.ClubEventBinding
import feed.mapper.EventItem

@SensorsDataFragmentTitle(title = "Club主页")
class ClubEventFragment : DataBindingFragment<ClubEventBinding>() {

    private val _viewModel: ClubEventViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { getViewModelFactory() }
    )
    private val _clubViewModel: ClubViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { getViewModelFactory() }
    )
    private val adapter = MultiTypeAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_club_event

    override fun bindView(binding: ClubEventBinding) {
        binding.setViewModel(getEventViewModel())
        binding.lifecycleOwner = this

        // DeeplinkUtils gets the parsed URL, two fallbacks (an in-app web view and a system
        // ACTION_VIEW intent), and the page name as source.
        adapter.register(
            EventItem::class.java,
            EventViewBinder(
                { item ->
                    DeeplinkUtils.dispatchUri(
                        requireContext(),
                        Uri.parse(item.url),
                        { uri -> ActivityNavigator.startWebView(requireContext(), uri.toString()) },
                        { uri -> startActivity(Intent(Intent.ACTION_VIEW, uri)) },
                        "Club主页",
                    )
                }
            )
        )

        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnLoadMoreListener {
            // Passes true to fetchEventPage, unlike refreshEventData, and ends the load-more
            // indicator in the callback; with no club id nothing is fetched.
            getClubViewModel().clubId.value?.let { clubId ->
                getEventViewModel().fetchEventPage(true, clubId) {
                    binding.refreshLayout.finishLoadMore()
                }
            }
        }
        binding.loadingView.setRetryListener(object : LoadingView.RetryListener {
            override fun onRetry() {
                // Retry reloads through the same path as startTiming, with false as the first
                // argument.
                refreshEventData()
            }
        })
    }

    /**
     * The callback calls startRefreshing only when the parent is a ClubFragment.
     */
    fun refreshEventData() {
        getClubViewModel().clubId.value?.let { clubId ->
            getEventViewModel().fetchEventPage(false, clubId) {
                (parentFragment as? ClubFragment)?.startRefreshing()
            }
        }
    }

    override fun startTiming() {
        super.startTiming()
        // Fetches only when the event list is null or empty, so returning to a filled list keeps
        // it without refetching.
        if (isListEmpty()) {
            refreshEventData()
        }
    }

    fun isListEmpty(): Boolean {
        return getEventViewModel().eventsLiveData.value.isNullOrEmpty()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onBack() {
        requireActivity().finish()
    }

    override fun initData() {
    }

    private fun getClubViewModel(): ClubViewModel = _clubViewModel

    private fun getEventViewModel(): ClubEventViewModel = _viewModel
}
