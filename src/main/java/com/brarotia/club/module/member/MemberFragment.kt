/*
 * Shows a club's member list. Navigation arguments go into an activity-scoped MemberViewModel, and
 * initData starts the fetch. A MultiTypeAdapter renders SelectableOption rows whose follow,
 * unfollow and avatar taps call back into the view model. Leaving posts a FollowChangedEvent
 * before navigating up or finishing.
 */
package com.brarotia.club.module.member

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.drakeet.multitype.MultiTypeAdapter
import com.brarotia.club.R
import com.brarotia.club.module.member.viewmodel.MemberViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.MemberBinding
import follow.MemberAdapter
import app.picker.option.SelectableOption
import org.greenrobot.eventbus.EventBus

/**
 * 会员模块Fragment
 */
class MemberFragment : DataBindingFragment<MemberBinding>() {

    /**
     * Built from the fragment arguments by MemberFragmentArgs.fromBundle.
     */
    private val args: MemberFragmentArgs by navArgs()
    /**
     * Scoped to the activity, so fragments in the same activity share this instance.
     */
    private val viewModel: MemberViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { getViewModelFactory() }
    )
    private val adapter = MultiTypeAdapter()

    override fun getLayoutId() = R.layout.fragment_member

    override fun onBack() {
        // 返回时发送关注状态变化事件
        EventBus.getDefault().post(event.FollowChangedEvent())

        // navigateUp returns false at the graph's start destination, so the activity is closed
        // instead.
        if (!findNavController().navigateUp()) {
            requireActivity().finish()
        }
    }

    /**
     * 初始化 DataBinding 及页面视图
     */
    override fun bindView(binding: MemberBinding) {
        // 设置 DataBinding 变量
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(this)

        // 设置页面参数
        viewModel.pageNumber = args.clubId
        // clubId goes into pageNumber and isGroupClub into hasMore; hasMore later gates avatar
        // taps.
        viewModel.hasMore = args.isGroupClub

        // 设置 Toolbar 导航点击事件
        binding.toolbar.setNavigationOnClickListener { onBack() }

        adapter.register(
            SelectableOption::class.java, MemberAdapter(
                onFollowClick = { viewModel.followUser(it) },
                onUnfollowClick = { viewModel.unfollowUser(it) },
                onAvatarClick = { artistId, artistName ->
                    if (viewModel.hasMore) {
                        // Only reached when hasMore, copied from isGroupClub, is true.
                        ActivityNavigator.startArtistProfile(context = requireContext(), artistId = artistId, source = "Club\u6210\u5458\u5217\u8868\u9875")
                    }
                },
            ))
        binding.recyclerView.adapter = adapter
    }

    override fun initData() {
        viewModel.fetchMemberData()
    }
}
