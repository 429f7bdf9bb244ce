package com.brarotia.club.module.personal

import chat.ChatInLeftTextBean
import com.brarotia.club.utils.ActivityNavigator

// ── Text profile click ──
internal class ChatTextProfileClick(private val chatFragment: ChatFragment) :
    Function1<ChatInLeftTextBean, Unit> {

    override fun invoke(msg: ChatInLeftTextBean) {
        // Navigates only when subscribed is exactly false, so null does nothing, and only for
        // messages that are not free. Without a club id nothing happens.
        if (ChatFragment.requireViewModel(chatFragment).subscribed.value == false && !msg.isFree) {
            ChatFragment.requireViewModel(chatFragment).clubId?.let {
                ActivityNavigator.startMembership(
                    chatFragment.requireContext(),
                    it,
                    "\u827a\u4eba\u4e3b\u9875"
                )
            }
        }
    }

}
