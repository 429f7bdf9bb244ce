/*
 * Shows a pull-to-refresh, paged list of "collect" moments loaded through a SocialViewModel,
 * optionally for a user id taken from the fragment arguments. bindView connects the view model to
 * the binding, stores the user id, and registers one binder per moment bean type on a single
 * MultiTypeAdapter, all sharing one MomentViewBinderHelper. It also wires retry, refresh and
 * load-more to fetchTopicSquareData, whose boolean callback decides how the refresh layout
 * finishes. initData makes the first request only when no moments are held yet.
 */
package com.brarotia.club.module.setting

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
import com.brarotia.club.module.setting.viewmodel.SocialViewModel
import com.brarotia.club.view.LoadingView
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.FragmentSocialCollectBinding

class SocialCollectFragment: DataBindingFragment<FragmentSocialCollectBinding>() {

    /**
     * Scoped to this fragment and built with the base class factory, so the loaded moments outlive
     * a recreated view.
     */
    private val viewModel by viewModels<SocialViewModel>(factoryProducer = { getViewModelFactory() })

    private val adapter = MultiTypeAdapter()

    /**
     * Assigned in bindView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binderHelper: MomentViewBinderHelper

    override fun getLayoutId(): Int = R.layout.fragment_social_collect

    override fun bindView(binding: FragmentSocialCollectBinding) {
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        arguments?.let {
            // A missing key yields 0, and only positive ids reach userIdData, so without an id the
            // view model keeps its current value.
            val userId = it.getInt("key_social_user_id", 0)
            if(userId > 0) {
                viewModel.userIdData.value = userId
            }
        }

        // The same helper instance is handed to all seven binders registered below.
        binderHelper = MomentViewBinderHelper(requireContext(), viewModel,"广场")
        adapter.register(MomentPreTextBean::class.java, MomentPreTextViewBinder(binderHelper))
        adapter.register(MomentOneImgBean::class.java, MomentOneImgViewBinder(binderHelper))
        adapter.register(MomentTwoImgBean::class.java, MomentTwoImageViewBinder(binderHelper))
        adapter.register(MomentThreeImgBean::class.java, MomentThreeImageViewBinder(binderHelper))
        adapter.register(MomentFourImgBean::class.java, MomentFourImageViewBinder(binderHelper))
        adapter.register(MomentVideoBean::class.java, MomentVideoViewBinder(binderHelper))
        adapter.register(MomentAudioBean::class.java, MomentAudioViewBinder(binderHelper))

        binding.recyclerView.adapter = adapter
        // Retry goes through autoRefresh, which fires the refresh listener and so ends in
        // refreshCollect.
        binding.loadingView.setRetryListener(object : LoadingView.RetryListener {
            override fun onRetry() {
                binding.refreshLayout.autoRefresh()
            }
        })
        this.binding.refreshLayout.setOnRefreshListener { refreshCollect() }
        this.binding.refreshLayout.setOnLoadMoreListener { loadMoreCollect() }
    }

    override fun initData() {
        // When moments are already present, for example after the view is rebuilt, no request is
        // made and the existing list is kept.
        if (viewModel.momentsLiveData.value.isNullOrEmpty()) {
            // false marks "no more data" on the layout; true just ends the refresh animation.
            viewModel.fetchTopicSquareData("collect",false) {
                if (it) {
                    binding.refreshLayout.finishRefresh()
                } else {
                    binding.refreshLayout.finishRefreshWithNoMoreData()
                }
            }
        }
    }

    override fun onBack() {
        // Back closes the whole host activity instead of popping a back-stack entry.
        requireActivity().finish()
    }

    private fun refreshCollect() {
        // The callback's flag is not read here, so a refresh always finishes normally.
        viewModel.fetchTopicSquareData("collect",false)  {
            binding.refreshLayout.finishRefresh()
        }
    }

    private fun loadMoreCollect() {
        // true asks for the next page; a false result stops further load-more on the layout.
        viewModel.fetchTopicSquareData("collect", true) {
            if (it) {
                binding.refreshLayout.finishLoadMore()
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

}
