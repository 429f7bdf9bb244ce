/*
 * Shows a topic's moment feed ordered as "latest" in a multi-type list with pull-to-refresh.
 * bindView writes the bundle arguments into the view model's LiveData, then builds
 * MomentViewBinderHelper from those values, so the order matters. Every moment bean class is
 * registered to a binder sharing that helper. Loads go through fetchTopicSquareData, whose boolean
 * callback closes the refresh or load-more animation as a success or a failure. Retry from the
 * loading view starts an automatic refresh.
 */
package com.brarotia.club.module.topic

import androidx.fragment.app.viewModels
import com.drakeet.multitype.MultiTypeAdapter
import com.brarotia.club.R
import com.brarotia.club.module.club.bean.MomentAudioBean
import com.brarotia.club.module.club.bean.MomentFourImgBean
import com.brarotia.club.module.club.bean.MomentOneImgBean
import com.brarotia.club.module.club.bean.MomentPreTextBean
import com.brarotia.club.module.club.bean.MomentThreeImgBean
import com.brarotia.club.module.club.bean.MomentTwoImgBean
import com.brarotia.club.module.club.bean.MomentVideoBean
import com.brarotia.club.module.club.binder.MomentAudioViewBinder
import com.brarotia.club.module.club.binder.MomentFourImageViewBinder
import com.brarotia.club.module.club.binder.MomentOneImgViewBinder
import com.brarotia.club.module.club.binder.MomentPreTextViewBinder
import com.brarotia.club.module.club.binder.MomentThreeImageViewBinder
import com.brarotia.club.module.club.binder.MomentTwoImageViewBinder
import com.brarotia.club.module.club.binder.MomentVideoViewBinder
import com.brarotia.club.module.club.binder.MomentViewBinderHelper
import com.brarotia.club.module.topic.viewmodel.TopicViewModel
import com.brarotia.club.view.LoadingView
import com.brarotia.core.mvvm.base.DataBindingFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.databinding.FragmentTopicNewBinding

class TopicNewFragment : DataBindingFragment<FragmentTopicNewBinding>() {

    private lateinit var binderHelper: MomentViewBinderHelper
    /**
     * Scoped to this fragment, so it does not share state with the hot list.
     */
    private val viewModel: TopicViewModel by viewModels { viewModelFactory }
    private val adapter = MultiTypeAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_topic_new

    override fun bindView(binding: FragmentTopicNewBinding) {
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        binding.executePendingBindings()
        // "latest" is what sets this feed apart from the hot one. It is in place before any fetch.
        viewModel.orderingLive.value = "latest"
        arguments?.run {
            // Missing keys give 0 or an empty name. A null bundle leaves the LiveData unchanged.
            viewModel.clubIdLive.value = getInt("club_id",0)
            viewModel.keywordLive.value = getString("club_name","")
            viewModel.topicIdLive.value = getInt("topic_id",0)
        }
        binderHelper = MomentViewBinderHelper(requireContext(), viewModel, "广场")
        // The club id and name are read here, so they must already be set by the block above.
        binderHelper.setClubInfo(viewModel.clubIdLive.value, viewModel.keywordLive.value)
        // The adapter chooses a binder from each item's runtime class, and all of them share one
        // helper.
        adapter.register(MomentPreTextBean::class.java, MomentPreTextViewBinder(binderHelper))
        adapter.register(MomentOneImgBean::class.java, MomentOneImgViewBinder(binderHelper))
        adapter.register(MomentTwoImgBean::class.java, MomentTwoImageViewBinder(binderHelper))
        adapter.register(MomentThreeImgBean::class.java, MomentThreeImageViewBinder(binderHelper))
        adapter.register(MomentFourImgBean::class.java, MomentFourImageViewBinder(binderHelper))
        adapter.register(MomentVideoBean::class.java, MomentVideoViewBinder( binderHelper))
        adapter.register(MomentAudioBean::class.java, MomentAudioViewBinder(binderHelper))
        binding.recyclerView.adapter = adapter
        // Retry calls autoRefresh, which triggers the refresh listener and thus a forced fetch.
        binding.loadingView.setRetryListener(RetryListener(binding))
        this.binding.refreshLayout.setOnRefreshListener { onPullRefresh(it) }
    }

    private fun onPullRefresh(event: RefreshLayout) {
        // A forced fetch. A true result closes the refresh successfully, and false marks it
        // failed.
        viewModel.fetchTopicSquareData(true) {
            if (it) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishRefresh(false)
            }
        }
    }

    override fun initData() {
        // Skips the load when the view model already holds items, for example after the view is
        // recreated. A null feed counts as empty.
        if (viewModel.feedData.value.isNullOrEmpty()) {
            viewModel. fetchTopicSquareData(isForce = false) {
                if (it) {
                    binding.refreshLayout.finishLoadMore()
                } else {
                    binding.refreshLayout.finishLoadMore(false)
                }
            }
        }
    }

    override fun onBack() {
        requireActivity().finish()
    }

    /**
     * A non-forced fetch from outside the fragment. It ends load-more with the callback's success
     * flag.
     */
    fun refreshList() =
        viewModel.fetchTopicSquareData(isForce = false) {
            if (it) {
                binding.refreshLayout.finishLoadMore()
            } else {
                binding.refreshLayout.finishLoadMore(false)
            }
        }

    /**
     * Holds the binding only, so retrying acts on the refresh layout directly.
     */
    private class RetryListener(val binding: FragmentTopicNewBinding) : LoadingView.RetryListener {
        override fun onRetry() {
            binding.refreshLayout.autoRefresh()
        }
    }
}
