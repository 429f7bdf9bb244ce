/*
 * Shows one club's feed of moments in a list that holds several item types, with a row of
 * recommended topic labels above it. bindView registers one binder per item class on a single
 * adapter. All of these binders share one MomentViewBinderHelper, which holds the current club id
 * and name. Picking a club, a label or an ordering writes to the activity-scoped view model and
 * then calls autoRefresh. The refresh listener reloads the labels and calls
 * fetchTopicSquareData(true), while load-more calls it with false.
 */
package com.brarotia.club.module.home

import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.drakeet.multitype.MultiTypeAdapter
import com.brarotia.club.R
import com.brarotia.club.module.club.bean.MomentAudioBean
import com.brarotia.club.module.club.bean.MomentFourImgBean
import com.brarotia.club.module.club.bean.MomentOneImgBean
import com.brarotia.club.module.club.bean.MomentPreTextBean
import com.brarotia.club.module.club.bean.MomentThreeImgBean
import com.brarotia.club.module.club.bean.MomentTwoImgBean
import com.brarotia.club.module.club.bean.MomentVideoBean
import com.brarotia.club.module.club.binder.ArtistsViewBinder
import com.brarotia.club.module.club.binder.MomentAudioViewBinder
import com.brarotia.club.module.club.binder.MomentFourImageViewBinder
import com.brarotia.club.module.club.binder.MomentListHeaderBinder
import com.brarotia.club.module.club.binder.MomentOneImgViewBinder
import com.brarotia.club.module.club.binder.MomentPreTextViewBinder
import com.brarotia.club.module.club.binder.MomentThreeImageViewBinder
import com.brarotia.club.module.club.binder.MomentTwoImageViewBinder
import com.brarotia.club.module.club.binder.MomentVideoViewBinder
import com.brarotia.club.module.club.binder.MomentViewBinderHelper
import com.brarotia.club.module.topic.response.ArtistsDataBean
import com.brarotia.club.module.topic.response.TopicLabelBean
import com.brarotia.club.module.topic.viewmodel.TopicViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.view.GridItemDecoration
import com.brarotia.club.view.LoadingView
import com.brarotia.club.view.ItemClickListener
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.ActivityTopicBinding
import feed.mapper.TopicLabelPair
import app.topic.label.TopicLabelNameMapper
import app.topic.label.TopicLabelPictureFactory
import logging.Logger
import video.Initializer

class SquareFragment : DataBindingFragment<ActivityTopicBinding>() {
    /**
     * One adapter for the whole list, so the registrations in bindView decide which binder draws
     * each element by its class.
     */
    private val adapter: MultiTypeAdapter = MultiTypeAdapter()

    // Scoped to the hosting activity so the state is shared with it
    private val viewModel: TopicViewModel by viewModels({ requireActivity() }) { getViewModelFactory() }
    /**
     * Null until bindView runs, so notifyClubData uses safe calls, while the ArtistsViewBinder
     * registration asserts non-null with !!.
     */
    private var binderHelper: MomentViewBinderHelper? = null

    override fun getLayoutId(): Int = R.layout.fragment_square
    /**
     * Initializer.handleBack gets the first chance. Otherwise the fragment pops the nav stack, and
     * if there is nothing to pop it finishes the host activity.
     */
    override fun onBack() {
        if (Initializer.handleBack(requireContext())) return
        if (!findNavController().navigateUp()) requireActivity().finish()
    }

    override fun bindView(binding: ActivityTopicBinding) {
        this.binding.viewModel = viewModel
        this.binding.lifecycleOwner = this@SquareFragment
        this.binding.tagGroupLayout.setMaxLines(1)
        // This single helper instance is handed to every binder registered below, so setClubInfo
        // on it reaches all of them.
        binderHelper = MomentViewBinderHelper(requireContext(), viewModel, "广场")
        // Pushes the club already in the view model, which may be a null id and an empty name,
        // before the artists are loaded.
        notifyClubData()
        // Artists are fetched only while the shared view model has none cached. The callback makes
        // the first club the default, so with clubs [A, B] the id and name of A are stored and
        // pushed to the helper. Null or empty clubs leave the selection unchanged.
        if (viewModel.artistsData.value == null)
            viewModel.fetchArtistsData { artistsData ->
                if (artistsData != null) {
                    val clubs = artistsData.clubs
                    if (clubs != null && clubs.isNotEmpty()) {
                        val item = clubs[0]
                        viewModel.clubIdLive.value = item.id
                        viewModel.keywordLive.value = item.name
                        Logger.log("notifyClubData:clubId=${viewModel.clubIdLive.value}")
                        notifyClubData()
                    }
                }
            }
        // The callback switches the club, syncs the helper, clears any selected topic label and
        // then refreshes, so the next load uses the new club with no topic filter.
        adapter.register(ArtistsDataBean::class.java, ArtistsViewBinder(binderHelper!!, viewModel.pageLive, false) { item ->
            viewModel.clubIdLive.value = item.id
            viewModel.keywordLive.value = item.name
            notifyClubData()
            viewModel.topicIdLive.value = null
            this.binding.refreshLayout.autoRefresh()
        })
        // A label click opens the hot topic discussion for the current club, passing two empty
        // strings. An ordering change stores the order and then refreshes, so the reload sees it.
        adapter.register(
            TopicLabelPair::class.java,
            MomentListHeaderBinder(binderHelper, { label ->
                ActivityNavigator.startHotTopicDiscussion(
                    requireContext(),
                    viewModel.clubIdLive.value,
                    "",
                    "",
                    label
                )
            }, { order ->
                viewModel.orderingLive.value = order
                this.binding.refreshLayout.autoRefresh()
            })
        )
        // Each moment layout has its own bean class and binder. A list element whose class is not
        // registered here has no binder to draw it.
        adapter.register(MomentPreTextBean::class.java, MomentPreTextViewBinder(binderHelper))
        adapter.register(MomentOneImgBean::class.java, MomentOneImgViewBinder(binderHelper))
        adapter.register(MomentTwoImgBean::class.java, MomentTwoImageViewBinder(binderHelper))
        adapter.register(MomentThreeImgBean::class.java, MomentThreeImageViewBinder(binderHelper))
        adapter.register(MomentFourImgBean::class.java, MomentFourImageViewBinder(binderHelper))
        adapter.register(MomentVideoBean::class.java, MomentVideoViewBinder(binderHelper))
        adapter.register(MomentAudioBean::class.java, MomentAudioViewBinder(binderHelper))
        binding.recyclerView.addItemDecoration(GridItemDecoration())
        binding.recyclerView.adapter = adapter
        binding.ivBack.setOnClickListener {
            // Opens the club screen for the selected club, falling back to id 0 when none is set.
            ActivityNavigator.startClub(requireActivity(), viewModel.clubIdLive.value ?: 0, "广场")
        }
        binding.loadingView.setRetryListener(object : LoadingView.RetryListener {
            override fun onRetry() {
                binding.refreshLayout.autoRefresh()
            }
        })
        // A refresh reloads the labels and the first page. On failure it ends the refresh in the
        // no-more-data state.
        this.binding.refreshLayout.setOnRefreshListener {
            updateLabels()
            viewModel.fetchTopicSquareData(true) { success ->
                if (success)
                    this.binding.refreshLayout.finishRefresh()
                else
                    this.binding.refreshLayout.finishRefreshWithNoMoreData()
            }
        }
        // Passing false asks for the following page. On failure, further load-more is marked as
        // having no more data.
        this.binding.refreshLayout.setOnLoadMoreListener {
            viewModel.fetchTopicSquareData(false) { success ->
                if (success)
                    this.binding.refreshLayout.finishLoadMore()
                else
                    this.binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * Copies the view model's club id and keyword into the helper. Callers must update clubIdLive
     * and keywordLive before calling this.
     */
    private fun notifyClubData() {
        binderHelper?.setClubInfo(viewModel.clubIdLive.value, viewModel.keywordLive.value.orEmpty())
        Logger.log(
            "notifyClubData:fromClubId=${binderHelper?.overrideClubId}, " +
                    "fromClubName=${binderHelper?.overrideClubName}, " +
                    "clubId=${viewModel.clubIdLive.value}"
        )
    }

    override fun initData() {
        // Auto-refreshes only when there is no cached feed. The view model is activity-scoped, so
        // coming back to this fragment keeps the existing list.
        if (viewModel.feedData.value.isNullOrEmpty()) {
            binding.refreshLayout.autoRefresh()
        }
    }

    /**
     * When the response and its results are non-null, the method scrolls the tags back to the
     * start and replaces them. A null response or null results leave the old tags in place.
     */
    private fun updateLabels() {
        viewModel.fetchTopicLabelsRecommendedData { labels ->
            labels?.let {
                val tempList = ArrayList<TopicLabelBean?>()
                labels.results?.let { results ->
                    tempList.addAll(results)
                    binding.tagScrollView.getScrollView().fullScroll(View.FOCUS_LEFT)
                    binding.tagGroupLayout.clearTags()
                    binding.tagGroupLayout.setSelectMode(0)
                    binding.tagGroupLayout.setTags(
                        tempList,
                        TopicLabelPictureFactory(null),
                        TopicLabelNameMapper()
                    )
                    binding.tagGroupLayout.setOnTagsItemClickListener(object : ItemClickListener {
                        override fun onItemClick(view: View, position: Int, text: String) {
                            // The position indexes tempList, the same list passed to setTags, so
                            // it maps to the tapped bean. A null entry sets topicIdLive to null.
                            viewModel.topicIdLive.value = tempList[position]?.id
                            binding.refreshLayout.autoRefresh()
                        }
                    })
                }
            }
        }
    }
}
