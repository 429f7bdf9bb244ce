/*
 * Shows a paged list of "post" moments backed by SocialViewModel. bindView reads the fragment
 * arguments (a user id and a visibility flag), registers one view binder per moment bean type on a
 * MultiTypeAdapter, and connects pull-to-refresh and load-more to fetchTopicSquareData. initData
 * starts the first load only when the list is empty and relativeRoot is hidden. The boolean passed
 * back to each fetch callback decides whether the refresh layout finishes normally or in its
 * no-more-data state.
 */
package com.brarotia.club.module.setting

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import app.databinding.SocialBinding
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
import com.brarotia.club.module.setting.viewmodel.SocialViewModel
import com.brarotia.club.view.GridItemDecoration
import com.brarotia.club.view.LoadingView
import com.brarotia.core.mvvm.base.DataBindingFragment
import logging.Logger
import com.scwang.smart.refresh.layout.api.RefreshLayout

class SocialPostFragment : DataBindingFragment<SocialBinding>() {

    /**
     * The view model is scoped to this fragment's own ViewModelStore and built with
     * viewModelFactory. It is created lazily on the first read of viewModel.
     */
    private val viewModelDelegate: Lazy<SocialViewModel> = createViewModelLazy(
        viewModelClass = SocialViewModel::class,
        storeProducer = { viewModelStore },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Assigned in bindView before the adapter registrations that need it.
     */
    private lateinit var binderHelper: MomentViewBinderHelper

    private val adapter = MultiTypeAdapter()

    private val viewModel: SocialViewModel
        get() = viewModelDelegate.value

    override fun bindView(binding: SocialBinding) {
        //处理数据视图绑定
        binding.setViewModel(viewModel)
        // Setting the lifecycle owner lets LiveData used in binding expressions update the views
        // while this fragment is active.
        binding.lifecycleOwner = this

        //处理外部传参
        arguments?.let {
            Logger.log("social_arguments:$it")
            // takeIf drops 0 and negative ids, so a missing key leaves userIdData unchanged. An id
            // of 15 is stored, while 0 is ignored.
            val userId = it.getInt("key_social_user_id", 0).takeIf { it > 0 }
            userId?.let { viewModel.userIdData.value = it }
            val isVisible = it.getBoolean("key_post_tab_visible", false)
            // When the flag is true, relativeRoot is hidden and both gestures are enabled. When it
            // is false, relativeRoot is shown and both gestures are disabled, which also makes
            // isLoadingVisible true and blocks the automatic load in initData. With no arguments,
            // none of this runs and the layout's own defaults stay in place.
            binding.relativeRoot.visibility = if (isVisible) View.GONE else View.VISIBLE
            this.binding.refreshLayout.setEnableRefresh(isVisible)
            this.binding.refreshLayout.setEnableLoadMore(isVisible)
        }

        //处理适配器
        binderHelper = MomentViewBinderHelper(requireContext(), viewModel, "广场")
        // The adapter can render only bean classes that have a binder registered here.
        adapter.register(MomentPreTextBean::class.java, MomentPreTextViewBinder(binderHelper))
        adapter.register(MomentOneImgBean::class.java, MomentOneImgViewBinder(binderHelper))
        adapter.register(MomentTwoImgBean::class.java, MomentTwoImageViewBinder(binderHelper))
        adapter.register(MomentThreeImgBean::class.java, MomentThreeImageViewBinder(binderHelper))
        adapter.register(MomentFourImgBean::class.java, MomentFourImageViewBinder(binderHelper))
        adapter.register(MomentVideoBean::class.java, MomentVideoViewBinder(binderHelper))
        adapter.register(MomentAudioBean::class.java, MomentAudioViewBinder(binderHelper))

        binding.recyclerView.addItemDecoration(GridItemDecoration())
        binding.recyclerView.adapter = adapter

        binding.loadingView.setRetryListener(object : LoadingView.RetryListener {
            override fun onRetry() {
                // autoRefresh fires the refresh listener set below, so a retry also goes through
                // refreshPosts.
                binding.refreshLayout.autoRefresh()
            }
        })
        // Refresh and load-more call the same fetch and differ only in the boolean they pass:
        // false for refresh, true for load-more.
        this.binding.refreshLayout.setOnRefreshListener(::refreshPosts)
        this.binding.refreshLayout.setOnLoadMoreListener(::loadMorePosts)
    }

    override fun initData() {
        // A null list counts as empty.
        val isEmpty = viewModel.momentsLiveData.value?.isEmpty() ?: true
        // The first load is skipped while relativeRoot is visible.
        if (isEmpty && !isLoadingVisible()) {
            viewModel.fetchTopicSquareData("post", false) {
                if (it) binding.refreshLayout.finishRefresh()
                else binding.refreshLayout.finishRefreshWithNoMoreData()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.root.requestLayout()
    }

    private fun isLoadingVisible() = binding.relativeRoot.isVisible

    override fun onBack() {
        // Back closes the whole host activity instead of popping a navigation entry.
        requireActivity().finish()
    }

    override fun getLayoutId(): Int = R.layout.fragment_social_mine

    private fun refreshPosts(refreshLayout: RefreshLayout) {
        // This callback ignores its boolean and always calls finishRefresh. initData, in contrast,
        // switches to the no-more-data finish when the boolean is false.
        viewModel.fetchTopicSquareData("post", false) {
           binding.refreshLayout.finishRefresh()
        }
    }

    private fun loadMorePosts(refreshLayout: RefreshLayout) {
        viewModel.fetchTopicSquareData("post", true) {
            // When the boolean is false, the layout is put into its no-more-data state, so further
            // load-more gestures stop fetching.
            if (it) binding.refreshLayout.finishLoadMore()
            else binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }
}
