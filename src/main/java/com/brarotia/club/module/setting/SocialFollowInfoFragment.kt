/*
 * Shows a paged, pull-to-refresh list of users for one showType, loaded through a
 * SocialFollowViewModel owned by the parent fragment. The arguments supply the showType, an
 * optional user filter and the title. Refresh and load-more both call getFollowInfo with that
 * showType and differ only in the append flag. Each row's button follows or unfollows based on
 * follow_status. On success it updates the matching bean in the adapter and redraws that row.
 * Tapping a row opens an artist profile, a club or a user page depending on the user's role.
 */
package com.brarotia.club.module.setting

import androidx.fragment.app.viewModels
import com.drakeet.multitype.MultiTypeAdapter
import com.brarotia.club.R
import com.brarotia.club.module.setting.binder.FollowUserItemBinder
import com.brarotia.club.module.setting.response.FollowUserBean
import com.brarotia.club.module.setting.viewmodel.SocialFollowViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.view.LoadingView
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.SocialFollowBinding

class SocialFollowInfoFragment: DataBindingFragment<SocialFollowBinding>() {

    /**
     * Owned by the parent fragment, so fragments under the same parent share its filter and users;
     * requireParentFragment throws if there is no parent.
     */
    private val viewModel by viewModels<SocialFollowViewModel>({ requireParentFragment() }, factoryProducer = { getViewModelFactory() })

    /**
     * Read by initData and both paging handlers; it stays 0 when no arguments are given.
     */
    private var showType: Int = 0

    private val adapter = MultiTypeAdapter()

    override fun getLayoutId(): Int = R.layout.fragment_social_follow_info

    override fun bindView(binding: SocialFollowBinding) {
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        arguments?.let {
            showType = it.getInt("key_follow_show_type", 0)
            val userId = it.getInt("key_follow_show_user_id", 0)
            // Only positive ids set the filter; a missing key gives 0 and leaves it untouched.
            if(userId > 0) {
                viewModel.filter.value = userId
            }
            // 0 selects the first title; any other value selects the second.
            if(showType == 0) {
                binding.titleText.text = "关注"
            } else {
                binding.titleText.text = "粉丝"
            }
        }

        binding.toolbar.setNavigationOnClickListener { onBack() }
        binding.loadingView.setRetryListener(object : LoadingView.RetryListener {
            override fun onRetry() {
                binding.refreshLayout.autoRefresh()
            }
        })
        this.binding.refreshLayout.setOnRefreshListener { refreshFollowing() }
        this.binding.refreshLayout.setOnLoadMoreListener { loadMoreFollowing() }

        // The first lambda handles the follow button and the second handles row taps; position is
        // unused in both.
        adapter.register(FollowUserBean::class.java, FollowUserItemBinder({ position, item ->
            when(item.follow_status) {
                0 -> {
                    // The callback supplies the new status from the view model, which is stored on
                    // the bean instead of a fixed value.
                    viewModel.follow(item.user_id) { result, status ->
                        if(result) {
                            // 更新列表中数据
                            val target = adapter.items.firstOrNull {
                                // The cast assumes every adapter item is a FollowUserBean; any
                                // other type throws ClassCastException.
                                item.user_id == (it as FollowUserBean).user_id
                            } as FollowUserBean?
                            if (target != null) {
                                target.follow_status = status
                                // The index is taken from the bean found by user_id, so only that
                                // row is rebound.
                                adapter.notifyItemChanged(adapter.items.indexOf(target))
                            }
                        }
                    }
                }
                // Statuses 1 and 2 both unfollow and reset to 0 on success; any other status
                // ignores the tap.
                1, 2 -> {
                    viewModel.unfollow(item.user_id) { result ->
                        if(result) {
                            val target = adapter.items.firstOrNull {
                                item.user_id == (it as FollowUserBean).user_id
                            } as FollowUserBean?
                            if (target != null) {
                                target.follow_status = 0
                                adapter.notifyItemChanged(adapter.items.indexOf(target))
                            }
                        }
                    }
                }
            }
        }, { position, item ->
            if(item.role == 1) {
                // A role 1 user opens the artist profile by user_id when artist_club_is_group is
                // set, and otherwise opens the club by artist_club_id.
                if (item.artist_club_is_group) {
                    ActivityNavigator.startArtistProfile(
                        requireActivity(),
                        item.user_id,
                        "广场"
                    )
                } else {
                    ActivityNavigator.startClub(
                        requireActivity(),
                        item.artist_club_id,
                        "广场"
                    )
                }
            } else {
                // Every role other than 1 opens the plain social user page.
                ActivityNavigator.startSocialUserInfo(requireActivity(), item.user_id)
            }
        }))

        this.binding.recyclerView.adapter = adapter
    }

    override fun initData() {
        // The load is skipped when users are already held, which keeps the shared list intact when
        // the view is rebuilt.
        if (viewModel.users.value.isNullOrEmpty()) {
            viewModel.getFollowInfo(showType, false) {
                if (it) {
                    binding.refreshLayout.finishRefresh()
                } else {
                    binding.refreshLayout.finishRefreshWithNoMoreData()
                }
            }
        }
    }

    override fun onBack() {
        requireActivity().finish()
    }

    private fun refreshFollowing() {
        // Unlike initData's single guarded load, every pull re-requests from the first page, with
        // false meaning nothing more to load.
        viewModel.getFollowInfo(showType, false) {
            if (it) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishRefreshWithNoMoreData()
            }
        }
    }

    private fun loadMoreFollowing() {
        // true appends the next page; false stops further load-more on the layout.
        viewModel.getFollowInfo(showType, true) {
            if (it) {
                binding.refreshLayout.finishLoadMore()
            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

}
