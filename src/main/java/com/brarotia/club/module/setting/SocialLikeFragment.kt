package com.brarotia.club.module.setting

import android.view.View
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
import com.brarotia.club.view.GridItemDecoration
import com.brarotia.club.view.LoadingView
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.SocialListBinding
import logging.Logger
import com.scwang.smart.refresh.layout.api.RefreshLayout

class SocialLikeFragment : DataBindingFragment<SocialListBinding>() {

    private val viewModel: SocialViewModel by viewModels { viewModelFactory }
    private val adapter = MultiTypeAdapter()
    private lateinit var binderHelper: MomentViewBinderHelper

    override fun getLayoutId() = R.layout.fragment_social_like

    override fun onBack() {
        requireActivity().finish()
    }

    override fun bindView(binding: SocialListBinding) {
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        // Without arguments the whole block is skipped, so no user id is set and refresh and
        // load-more keep the layout's own defaults.
        arguments?.let { arguments ->
            Logger.logd("social_arguments:$arguments")
            val userId = arguments.getInt("key_social_user_id", 0)
            // A zero or negative id, including a missing key, leaves userIdData as it was.
            if (userId > 0) {
                viewModel.userIdData.value = userId
            }
            val likeTabVisible = arguments.getBoolean("key_like_tab_visible", false)
            // Refresh and load-more are enabled only when contentLayout is hidden.
            binding.contentLayout.visibility = if (likeTabVisible) View.GONE else View.VISIBLE
            binding.refreshLayout.setEnableRefresh(likeTabVisible)
            binding.refreshLayout.setEnableLoadMore(likeTabVisible)
        }
        // This must exist before registration, since every binder below shares this one helper.
        binderHelper = MomentViewBinderHelper(requireContext(), viewModel, "广场")
        // 注册子项视图
        adapter.register(MomentPreTextBean::class.java, MomentPreTextViewBinder(binderHelper))
        adapter.register(MomentOneImgBean::class.java, MomentOneImgViewBinder(binderHelper))
        adapter.register(MomentTwoImgBean::class.java, MomentTwoImageViewBinder(binderHelper))
        adapter.register(MomentThreeImgBean::class.java, MomentThreeImageViewBinder(binderHelper))
        adapter.register(MomentFourImgBean::class.java, MomentFourImageViewBinder(binderHelper))
        adapter.register(MomentVideoBean::class.java, MomentVideoViewBinder(binderHelper))
        adapter.register(MomentAudioBean::class.java, MomentAudioViewBinder(binderHelper))
        binding.recyclerList.addItemDecoration(GridItemDecoration())
        // Items of any class not registered above cannot be bound by the adapter.
        binding.recyclerList.adapter = adapter
        binding.loadingView.setRetryListener(object : LoadingView.RetryListener {
            override fun onRetry() {
                // Retry goes through the refresh layout instead of fetching directly.
                binding.refreshLayout.autoRefresh()
            }
        })
        binding.refreshLayout.setOnRefreshListener(::onRefresh)
        binding.refreshLayout.setOnLoadMoreListener(::onLoadMore)
    }

    override fun initData() {
        // This fetches only when nothing is loaded yet and contentLayout is hidden, which bindView
        // does when key_like_tab_visible is true. Coming back to the fragment keeps the existing
        // list.
        if (viewModel.momentsLiveData.value.isNullOrEmpty() && !isLikeTabVisible()) {
            viewModel.fetchTopicSquareData("like", false) {
                if (it) {
                    binding.refreshLayout.finishRefresh()
                } else {
                    binding.refreshLayout.finishRefresh(false)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This forces a new measure pass each time the fragment returns to the foreground.
        binding.root.requestLayout()
    }

    private fun isLikeTabVisible(): Boolean {
        return binding.contentLayout.visibility == View.VISIBLE
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        // false asks for a fresh first page, while onLoadMore passes true to append.
        viewModel.fetchTopicSquareData("like", false) {
            binding.refreshLayout.finishRefresh()
        }
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        viewModel.fetchTopicSquareData("like", true) {
            if (it) {
                binding.refreshLayout.finishLoadMore()
            } else {
                binding.refreshLayout.finishLoadMore(false)
            }
        }
    }
}
