/*
 * Shows a club's moments in a list, with one view binder for each moment bean type and a VIP hint
 * item that opens the membership screen. bindView sets up the binders, load-more, retry and an
 * observer on the activity-scoped club page. That observer shows or hides the parent
 * ClubFragment's action buttons on scroll only when the current user is one of the club's artists.
 * Initial load, retry, load-more and ToggleState events from EventBus all go through
 * commonActionViewModel.fetchMomentData. Each call passes a subscribed flag taken from the club's
 * membership status.
 */
package com.brarotia.club.module.club

import com.brarotia.club.view.LoadingView
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ClubCommonListBinding
import com.drakeet.multitype.MultiTypeAdapter
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle
import com.brarotia.club.R
import com.brarotia.club.module.club.bean.MomentAudioBean
import com.brarotia.club.module.club.bean.MomentFourImgBean
import com.brarotia.club.module.club.bean.MomentOneImgBean
import com.brarotia.club.module.club.bean.MomentPreTextBean
import com.brarotia.club.module.club.bean.MomentThreeImgBean
import com.brarotia.club.module.club.bean.MomentTwoImgBean
import com.brarotia.club.module.club.bean.MomentVideoBean
import com.brarotia.club.module.club.bean.MomentVipCardBeanStyle
import com.brarotia.club.module.club.binder.MomentAudioViewBinder
import com.brarotia.club.module.club.binder.MomentFourImageViewBinder
import com.brarotia.club.module.club.binder.MomentOneImgViewBinder
import com.brarotia.club.module.club.binder.MomentPreTextViewBinder
import com.brarotia.club.module.club.binder.MomentThreeImageViewBinder
import com.brarotia.club.module.club.binder.MomentTwoImageViewBinder
import com.brarotia.club.module.club.binder.MomentVideoViewBinder
import com.brarotia.club.module.club.binder.MomentViewBinderHelper
import com.brarotia.club.module.club.binder.MomentVipHintBinder
import com.brarotia.club.module.club.viewmodel.ClubCommonActionViewModel
import com.brarotia.club.module.club.viewmodel.ClubViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.utils.AppHelper
import com.brarotia.core.mvvm.base.DataBindingFragment
import feed.mapper.ListItemViewModel
import options.ToggleState
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@SensorsDataFragmentTitle(title = "Club主页")
class ClubMomentFragment : DataBindingFragment<ClubCommonListBinding>() {
    /**
     * Scoped to this fragment, so each instance holds its own moment list and paging state.
     */
    private val commonActionViewModel by viewModels<ClubCommonActionViewModel>(factoryProducer = { getViewModelFactory() })
    /**
     * Scoped to the host activity, so clubId, clubPage, userInfo and loading are shared with other
     * fragments of that activity.
     */
    private   val clubViewModel by viewModels<ClubViewModel>({ requireActivity() }, factoryProducer = { getViewModelFactory() })
    /**
     * Set in bindView; the binders registered there take this one shared instance.
     */
    private lateinit var binderHelper: MomentViewBinderHelper
    private val adapter = MultiTypeAdapter()

    override fun getLayoutId(): Int {
        return R.layout.fragment_club_fenvenix
    }

    override fun bindView(binding: ClubCommonListBinding) {
        this.binding.apply {
            viewModel = commonActionViewModel
            lifecycleOwner = this@ClubMomentFragment
        }
        // Must exist before the register calls below, because every moment binder gets this same
        // helper.
        binderHelper = MomentViewBinderHelper(requireContext(), commonActionViewModel, "Club主页")
        adapter.register(MomentPreTextBean::class.java, MomentPreTextViewBinder(binderHelper))
        adapter.register(MomentOneImgBean::class.java, MomentOneImgViewBinder(binderHelper))
        adapter.register(MomentTwoImgBean::class.java, MomentTwoImageViewBinder(binderHelper))
        adapter.register(MomentThreeImgBean::class.java, MomentThreeImageViewBinder(binderHelper))
        adapter.register(MomentFourImgBean::class.java, MomentFourImageViewBinder(binderHelper))
        adapter.register(MomentVideoBean::class.java, MomentVideoViewBinder(binderHelper))
        adapter.register(MomentAudioBean::class.java, MomentAudioViewBinder(binderHelper))
        // Does nothing until clubId is known. The renew-prompt event is tracked only for the
        // RENEW_GUIDE style, but the membership screen opens for any style.
        adapter.register(ListItemViewModel::class.java, MomentVipHintBinder{
            clubViewModel.clubId.value?.let {clubId->
                if (it.style == MomentVipCardBeanStyle.RENEW_GUIDE)
                    AppHelper.trackEvent("ClickRenewPromptBar", mapOf("club_id" to it.clubId,"club_name" to it.clubName,
                        "remain_day_count" to it.remainDayCount, "location" to "Club主页"))
                ActivityNavigator.startMembership(requireContext(), clubId, "Club主页")
            }
        })
        binding.recyclerView.adapter = adapter
        // Runs on each club page emission. If the user's id matches an artist id, for example
        // artists 5 and 9 and user 9, the scroll listener is installed and return@Observer skips
        // the reset below. Otherwise loading is set to false and all scroll listeners are removed.
        clubViewModel.clubPage.observe(viewLifecycleOwner,Observer{
            for(i in it.artists) {
                if (i.id == clubViewModel.userInfo.value?.data?.user_info?.id) {
                    // Clearing first keeps repeated emissions from stacking duplicate listeners.
                    this@ClubMomentFragment.binding.recyclerView.clearOnScrollListeners()
                    this@ClubMomentFragment.binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(recyclerView, newState)
                            // Set on every scroll state change, not only when the list goes idle.
                            clubViewModel.loading.value = true
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) ((parentFragment as? ClubFragment))?.showActionButtons()
                            else (parentFragment as? ClubFragment)?.hideActionButtons()
                        }
                    })
                    return@Observer
                }
            }
            clubViewModel.loading.value = false
            this@ClubMomentFragment.binding.recyclerView.clearOnScrollListeners()
        })
        binding.refreshLayout.apply {
            // This layout only handles load-more; the first load and retries go through
            // refreshMomentData instead.
            setEnableRefresh(false)
            setOnLoadMoreListener {
                val id = clubViewModel.clubId.value
                id?.let {
                    // The true flag marks a load-more, unlike the false in refreshMomentData. The
                    // callback stops the load-more indicator. If any part of the membership chain
                    // is null, subscribed falls back to false.
                    commonActionViewModel.fetchMomentData(true, id, {
                        this@ClubMomentFragment.binding.refreshLayout.finishLoadMore()
                    },clubViewModel.clubPage.value?.club_info?.membership_status?.subscribed?:false)
                }
            }
        }

        binding.loadingView.setRetryListener(object : LoadingView.RetryListener {
            override fun onRetry() {
                refreshMomentData()
            }
        })
    }

    /**
     * Does nothing while clubId is null. The callback checks isAdded and context first, because
     * requireParentFragment throws once the fragment is detached.
     */
    fun refreshMomentData() {
        clubViewModel.clubId.value?.let { id ->
            commonActionViewModel.fetchMomentData(false, id, {
                if (isAdded && context != null)
                    (requireParentFragment() as? ClubFragment)?.startRefreshing()
            },clubViewModel.clubPage.value?.club_info?.membership_status?.subscribed?:false)
        }
    }

    /**
     * Fetches only when no moments are held yet, so a list kept in the view model is not loaded
     * again.
     */
    override fun initData() {
        if (isListEmpty()) {
            refreshMomentData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and removed in onDestroy, so events are received for the whole
        // fragment lifetime, even while its view is gone.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ToggleState) {
        clubViewModel.clubId.value?.let { id ->
            commonActionViewModel.fetchMomentData(false, id, {}, if(event.enabled) true else clubViewModel.clubPage.value?.club_info?.membership_status?.subscribed?:false)
        }
    }

    /**
     * A list that was never loaded (null) counts as empty, so initData starts the first fetch.
     */
    fun isListEmpty() = commonActionViewModel.momentListLiveData.value?.isEmpty() ?: true

    override fun onBack() {
        // Back closes the whole host activity, not just this fragment.
        requireActivity().finish()
    }

    override fun onResume() {
        super.onResume()
    }
}
