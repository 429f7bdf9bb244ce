package com.brarotia.club.module.personal

import androidx.lifecycle.lifecycleScope
import app.databinding.ChatFragmentBinding
import com.brarotia.club.utils.AppHelper
import com.brarotia.club.view.LoadingView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Retry handler for the loading view. Chat type 0 (a conversation) starts the conversation again and 1 (a chat
 * room) fetches the room's config again.
 * Null or any other value does nothing.
 */
internal class ChatRetryListener(
    private val chatFragment: ChatFragment,
    private val binding: ChatFragmentBinding
) : LoadingView.RetryListener {

    override fun onRetry() {
        val chatType = ChatFragment.requireViewModel(chatFragment).chatType.value
        if (chatType != null && chatType == 0) {
            ChatFragment.requireViewModel(chatFragment).startConversation(
                onRequestSucceed = {
                    binding.refreshLayout.finishRefresh()
                    chatFragment.lifecycleScope.launch {
                        // Waits one second after refreshLayout.finishRefresh() before refreshing.
                        // lifecycleScope cancels this wait if the fragment's lifecycle is
                        // destroyed first.
                        delay(1000)
                        ChatFragment.requireViewModel(chatFragment).loading.value = true
                        ChatFragment.requireViewModel(chatFragment).pageState.value = 0
                        // Scrolls to the last item. For example, an itemCount of 20 gives index
                        // 19.
                        chatFragment.adapter.itemCount.minus(1)
                            .let { binding.messageList.scrollToPosition(it) }
                    }
                },
                onRequestFailed = { binding.refreshLayout.finishRefresh() }
            )
        } else if (chatType != null && chatType == 1) {
            // The success path is the same as for a conversation. onInitPage only sends the tracking event,
            // using 0 and "" when the club id or name is null.
            ChatFragment.requireViewModel(chatFragment).fetchChatroomConfig(
                onRequestSucceed = {
                    binding.refreshLayout.finishRefresh()
                    chatFragment.lifecycleScope.launch {
                        delay(1000)
                        ChatFragment.requireViewModel(chatFragment).loading.value = true
                        ChatFragment.requireViewModel(chatFragment).pageState.value = 0
                        chatFragment.adapter.itemCount.minus(1)
                            .let { binding.messageList.scrollToPosition(it) }
                    }
                },
                onRequestFailed = { binding.refreshLayout.finishRefresh() },
                onInitPage = {
                    AppHelper.trackEvent(
                        "ViewChatRoom", mapOf(
                            "club_id" to (ChatFragment.requireViewModel(
                                chatFragment
                            ).clubId ?: 0),
                            "club_name" to (ChatFragment.requireViewModel(
                                chatFragment
                            ).clubName ?: "")
                        )
                    )
                }
            )
        }
    }

}
