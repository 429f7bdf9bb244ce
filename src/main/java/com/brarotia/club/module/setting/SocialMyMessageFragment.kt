/*
 * Lists the user's conversations with paging and pull-to-refresh, taking its data from a
 * SocialMessagesViewModel held by the parent fragment. bindView wires the toolbar, retry, refresh
 * and load-more handlers, plus a conversation binder. A click on a conversation opens a chat and,
 * for unread items, marks them read and reloads the list. initData loads only when the shared
 * ViewModel has no conversations, so data the parent keeps is not fetched again.
 */
package com.brarotia.club.module.setting

import androidx.fragment.app.viewModels
import com.drakeet.multitype.MultiTypeAdapter
import com.brarotia.club.R
import com.brarotia.club.module.setting.binder.ConversationViewBinder
import com.brarotia.club.module.setting.response.ConversationItem
import com.brarotia.club.module.setting.viewmodel.SocialMessagesViewModel
import com.brarotia.club.utils.ActivityNavigator
import com.brarotia.club.view.LoadingView
import com.brarotia.core.mvvm.base.DataBindingFragment
import app.databinding.SocialMessagesBinding
import com.scwang.smart.refresh.layout.api.RefreshLayout

class SocialMyMessageFragment : DataBindingFragment<SocialMessagesBinding>() {

    // 与父 Fragment 共享 ViewModel
    private val viewModel: SocialMessagesViewModel by viewModels({ requireParentFragment() }) { viewModelFactory }
    private val adapter = MultiTypeAdapter()

    override fun getLayoutId() = R.layout.fragment_social_my_message

    override fun onBack() {
        requireActivity().finish()
    }

    override fun bindView(binding: SocialMessagesBinding) {
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        // The toolbar's back arrow ends the activity, the same as the back handler.
        binding.toolbar.setNavigationOnClickListener {
            onBack()
        }
        binding.loadingView.setRetryListener(object : LoadingView.RetryListener {
            override fun onRetry() {
                binding.refreshLayout.autoRefresh()
            }
        })
        binding.refreshLayout.setOnRefreshListener(::onRefresh)
        binding.refreshLayout.setOnLoadMoreListener(::onLoadMore)
        adapter.register(
            ConversationItem::class.java,
            ConversationViewBinder { _, item ->
                ActivityNavigator.startImWithUser(
                    requireActivity(),
                    item.other_user_id,
                    item.other_user_name,
                    item.other_user_avatar.url_pattern
                )
                // Only items with unread messages are marked read, after the chat has already been
                // opened; a successful mark reloads the list with flag true so the unread counts
                // shown are updated.
                if (item.unread_count > 0) {
                    viewModel.messageMarkRead(item.id) {
                        if (it) {
                            refreshConversations()
                        }
                    }
                }
            }
        )
        binding.recyclerView.adapter = adapter
    }

    override fun initData() {
        if (viewModel.conversationsLiveData.value.isNullOrEmpty()) {
            refreshConversations()
        }
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        viewModel.getConversations(true) {
            if (it) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishRefresh(false)
            }
        }
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        // The only path that passes false to getConversations; every other caller passes true.
        viewModel.getConversations(false) {
            if (it) {
                binding.refreshLayout.finishLoadMore()
            } else {
                binding.refreshLayout.finishLoadMore(false)
            }
        }
    }

    /**
     * Same call and indicator handling as onRefresh, used where no refresh gesture is involved:
     * from initData and after a conversation is marked read.
     */
    private fun refreshConversations() {
        viewModel.getConversations(true) {
            if (it) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishRefresh(false)
            }
        }
    }
}
