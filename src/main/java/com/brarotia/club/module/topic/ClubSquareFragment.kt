/*
 * Shows the square feed of moments in a recycler view, with a row of recommended topic labels
 * above it. bindView puts both activity-scoped view models into the binding and builds one
 * MomentViewBinderHelper that every registered item binder shares. It registers a header binder
 * for TopicLabelPair and one binder per moment bean class. initData loads the first page only when
 * no feed is held yet, then fills the tag group. Tapping a tag or pulling up for more calls the
 * same fetchTopicSquareData, and its boolean result decides how the refresh layout finishes.
 */
package com.brarotia.club.module.topic

import androidx.fragment.app.viewModels
import com.drakeet.multitype.MultiTypeAdapter
import com.brarotia.club.R
import com.brarotia.club.module.club.ClubFragment
import com.brarotia.club.module.club.bean.MomentAudioBean
import com.brarotia.club.module.club.bean.MomentFourImgBean
import com.brarotia.club.module.club.bean.MomentOneImgBean
import com.brarotia.club.module.club.bean.MomentPreTextBean
import com.brarotia.club.module.club.bean.MomentThreeImgBean
import com.brarotia.club.module.club.bean.MomentTwoImgBean
import com.brarotia.club.module.club.bean.MomentVideoBean
import com.brarotia.club.module.club.binder.MomentAudioViewBinder
import com.brarotia.club.module.club.binder.MomentFourImageViewBinder
import com.brarotia.club.module.club.binder.MomentListHeaderBinder
import com.brarotia.club.module.club.binder.MomentOneImgViewBinder
import com.brarotia.club.module.club.binder.MomentPreTextViewBinder
import com.brarotia.club.module.club.binder.MomentThreeImageViewBinder
import com.brarotia.club.module.club.binder.MomentTwoImageViewBinder
import com.brarotia.club.module.club.binder.MomentVideoViewBinder
import com.brarotia.club.module.club.binder.MomentViewBinderHelper
import com.brarotia.club.module.club.viewmodel.ClubViewModel
import com.brarotia.club.module.topic.response.TopicLabelBean
import com.brarotia.club.module.topic.viewmodel.TopicViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.view.ItemClickListener
import com.brarotia.club.view.LoadingView
import com.brarotia.core.mvvm.base.DataBindingFragment
import android.view.View
import app.databinding.TopicBinding
import app.topic.label.TopicLabelNameMapper
import app.topic.label.TopicLabelPictureFactory
import feed.mapper.TopicLabelPair

/**
 * 广场 列表
 */
class ClubSquareFragment : DataBindingFragment<TopicBinding>() {

    // Both view models are shared with the hosting activity
    private val topicViewModel: TopicViewModel by viewModels({ requireActivity() }) { viewModelFactory }

    private val clubViewModel: ClubViewModel by viewModels({ requireActivity() }) { viewModelFactory }

    /**
     * Kept as a field so the callback passed to its own constructor can reach it; it stays null
     * until bindView runs.
     */
    private var binderHelper: MomentViewBinderHelper? = null

    /**
     * MultiTypeAdapter picks a binder by the class of each item, so every bean class placed in the
     * feed needs a matching register call below.
     */
    private val adapter = MultiTypeAdapter()

    override fun onBack() {
        requireActivity().finish()
    }

    override fun bindView(binding: TopicBinding) {
        binding.topicViewModel = topicViewModel
        binding.lifecycleOwner = this
        // Copy the club id into topicViewModel, because the header click and openHotTopicDiscussion read it
        // from clubIdLive, not from clubViewModel.
        topicViewModel.clubIdLive.value = clubViewModel.clubId.value

        // The trailing lambda reads clubId and message again each time the helper calls it, so it
        // passes current values; apply also sets them once right away.
        binderHelper = MomentViewBinderHelper(requireContext(), topicViewModel, "广场") {
            binderHelper?.setClubInfo(clubViewModel.clubId.value, clubViewModel.message.value)
        }.apply {
            setClubInfo(clubViewModel.clubId.value, clubViewModel.message.value)
        }
        // Releasing the tag scroll view opens hot topic discussion with the club's name and avatar
        // from clubPage.
        binding.tagScrollView.setOnReleaseListener { openHotTopicDiscussion(this) }
        // The first header callback opens hot topic discussion for the item it receives, with
        // empty name and avatar arguments. The second stores the chosen ordering.
        adapter.register(TopicLabelPair::class.java, MomentListHeaderBinder(binderHelper,
            {
                ActivityNavigator.startHotTopicDiscussion(requireContext(), topicViewModel.clubIdLive.value, "", "", it)
            }, {
                // The cast is a no-op when the parent is not a ClubFragment, so the ordering still
                // updates without a refresh.
                topicViewModel.orderingLive.value = it
                (parentFragment as? ClubFragment)?.stopRefreshing()
            }))
        adapter.register(MomentPreTextBean::class.java, MomentPreTextViewBinder(binderHelper))
        adapter.register(MomentOneImgBean::class.java, MomentOneImgViewBinder(binderHelper))
        adapter.register(MomentTwoImgBean::class.java, MomentTwoImageViewBinder(binderHelper))
        adapter.register(MomentThreeImgBean::class.java, MomentThreeImageViewBinder(binderHelper))
        adapter.register(MomentFourImgBean::class.java, MomentFourImageViewBinder(binderHelper))
        adapter.register(MomentVideoBean::class.java, MomentVideoViewBinder(binderHelper))
        adapter.register(MomentAudioBean::class.java, MomentAudioViewBinder(binderHelper))
        binding.recyclerView.adapter = adapter
        // A retry from the loading view triggers autoRefresh on the refresh layout instead of
        // fetching directly.
        binding.loadingView.setRetryListener(RetryListener(binding))
        // Pull-to-refresh is off, so the only gesture left is load-more, which fetches the next
        // page through onRefresh.
        this.binding.refreshLayout.setEnableRefresh(false)
        this.binding.refreshLayout.setOnLoadMoreListener { onRefresh() }
    }

    override fun initData() {
        // Because the feed lives in the activity-scoped view model, recreating this fragment while
        // data is still held skips the first-page fetch.
        if (topicViewModel.feedData.value.isNullOrEmpty()) {
            refreshSquareData()
        }
        topicViewModel.fetchTopicLabelsRecommendedData {
            // A null response or null results returns early and leaves the current tags untouched.
            val hotLabelList = it?.results ?: return@fetchTopicLabelsRecommendedData
            // TagClickListener receives this same list, so a click position indexes the labels in
            // the order they were set.
            val labels = mutableListOf<TopicLabelBean>()
            labels.addAll(hotLabelList)
            binding.tagGroupLayout.clearTags()
            binding.tagGroupLayout.setSelectMode(0)
            binding.tagGroupLayout.setTags(labels.toList(), TopicLabelPictureFactory(null), TopicLabelNameMapper())
            binding.tagGroupLayout.setOnTagsItemClickListener(TagClickListener(this, labels))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_club_square
    }

    fun isSquareEmpty(): Boolean {
        return topicViewModel.feedData.value.isNullOrEmpty()
    }

    /**
     * When the callback gets true the refresh just finishes; when it gets false the layout is
     * marked as having no more data. In both cases a ClubFragment parent is told to start
     * refreshing.
     */
    fun refreshSquareData() {
        // This passes true, while onRefresh (the load-more) passes false to the same fetch.
        topicViewModel.fetchTopicSquareData(true) {
            if (it) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishRefreshWithNoMoreData()
            }
            (parentFragment as? ClubFragment)?.startRefreshing()
        }
    }

    private fun onRefresh() {
        // A false result marks no more data, so later load-more gestures stop until the layout is
        // reset.
        topicViewModel.fetchTopicSquareData(false) {
            if (it) {
                binding.refreshLayout.finishLoadMore()
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    companion object {

        private fun openHotTopicDiscussion(fragment: ClubSquareFragment) {
            // The club name may be null, and a missing avatar url_pattern becomes an empty string.
            ActivityNavigator.startHotTopicDiscussion(fragment.requireActivity(), fragment.topicViewModel.clubIdLive.value, fragment.clubViewModel.clubPage.value?.club_info?.club_info?.name,
                    fragment.clubViewModel.clubPage.value?.club_info?.club_info?.avatar?.url_pattern ?: "")
        }
    }

    class RetryListener(private val binding: TopicBinding) : LoadingView.RetryListener {
        override fun onRetry() {
            binding.refreshLayout.autoRefresh()
        }
    }

    class TagClickListener(private val fragment: ClubSquareFragment, private val list: List<TopicLabelBean>) : ItemClickListener {
        override fun onItemClick(view: View, position: Int, label: String) {
            // This sets the selected topic id before the reload, so refreshSquareData fetches the
            // feed for that label.
            fragment.topicViewModel.topicIdLive.value = list[position].id
            fragment.refreshSquareData()
        }
    }
}
