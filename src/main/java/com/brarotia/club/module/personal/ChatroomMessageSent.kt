/*
 * Runs after a chatroom message is sent. It clears the draft, scrolls the message list to the
 * adapter's last item, and logs a tracking event with club and artist details.
 */
package com.brarotia.club.module.personal

import com.brarotia.club.utils.AppHelper

class ChatroomMessageSent(private val fragment: ChatFragment) : (String) -> Unit {
    override operator fun invoke(text: String) {
        val vm = fragment.viewModel
        vm.inputText.value = ""
        fragment.binding.messageList.scrollToPosition(fragment.adapter.itemCount - 1)

        // If user info is missing, the event reports artist id 0 and an empty name.
        val artistInfo = vm.userInfoLiveData.value?.data?.user_info
        AppHelper.trackEvent(
            "SendChatRoomMessage",
            mapOf(
                "club_id" to (vm.clubId ?: ""),
                "club_name" to (vm.clubName ?: ""),
                "artist_id" to (artistInfo?.id ?: 0),
                "artist_name" to (artistInfo?.name ?: ""),
                "message_type" to "文字"
            )
        )
    }
}
