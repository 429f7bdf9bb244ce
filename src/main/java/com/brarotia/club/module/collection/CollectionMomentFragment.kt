/*
 * Lists collected moments with the same row binders the club pages use, one registered for each
 * moment bean class so MultiType picks a binder by the item's class. All binders share one
 * MomentViewBinderHelper built on CollectionCommonActionViewModel, so like, collect, menu and
 * detail actions from any row go through that view model. Paging works as in the feed tab: refresh
 * fetches with false, load more with true, and each callback closes its indicator.
 */
package com.brarotia.club.module.collection

import com.brarotia.club.view.LoadingView
import androidx.fragment.app.viewModels
import app.databinding.CollectionActionBinding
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
import com.brarotia.club.module.collection.viewmodel.CollectionCommonActionViewModel
import com.brarotia.core.mvvm.base.DataBindingFragment
import com.drakeet.multitype.MultiTypeAdapter

/**
 * 收藏时光: the moments collected, with the list's like, collect and delete actions.
 */
class CollectionMomentFragment : DataBindingFragment<CollectionActionBinding>() {
    /**
     * Activity-scoped, so listLiveData keeps its items when this fragment's view is rebuilt, and
     * initData then skips the reload.
     */
    private val viewModel: CollectionCommonActionViewModel by viewModels({ requireActivity() }) { viewModelFactory }

    private val adapter = MultiTypeAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_collection_moment

    override fun bindView(binding: CollectionActionBinding) {
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        // A new helper is made for each bindView call and is given the view model and the "收藏时光"
        // label.
        val helper = MomentViewBinderHelper(requireContext(), viewModel, "收藏时光")
        // Each bean class needs a registration; MultiType throws when asked to show an item whose
        // class is not registered here.
        adapter.register(MomentPreTextBean::class.java, MomentPreTextViewBinder(helper))
        adapter.register(MomentOneImgBean::class.java, MomentOneImgViewBinder(helper))
        adapter.register(MomentTwoImgBean::class.java, MomentTwoImageViewBinder(helper))
        adapter.register(MomentThreeImgBean::class.java, MomentThreeImageViewBinder(helper))
        adapter.register(MomentFourImgBean::class.java, MomentFourImageViewBinder(helper))
        adapter.register(MomentVideoBean::class.java, MomentVideoViewBinder(helper))
        adapter.register(MomentAudioBean::class.java, MomentAudioViewBinder(helper))
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener {
            viewModel.fetchCollectionMomentData(false) { binding.refreshLayout.finishRefresh() }
        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel.fetchCollectionMomentData(true) { binding.refreshLayout.finishLoadMore() }
        }
        // Retry reuses the pull-to-refresh path, so the same false fetch and finishRefresh run.
        binding.loadingView.setRetryListener(object : LoadingView.RetryListener {
            override fun onRetry() {
                binding.refreshLayout.autoRefresh()
            }
        })
    }

    /**
     * The first load only happens when the shared list is null or empty.
     */
    override fun initData() {
        if (viewModel.listLiveData.value.isNullOrEmpty()) {
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun onBack() {
        requireActivity().finish()
    }
}
