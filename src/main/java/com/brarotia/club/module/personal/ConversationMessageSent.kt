/*
 * Runs after a conversation message is sent. It clears the draft, scrolls to the adapter's last
 * item, and logs a tracking event that includes the sent text.
 */
package com.brarotia.club.module.personal

import com.brarotia.club.utils.AppHelper

class ConversationMessageSent(private val fragment: ChatFragment) : (String) -> Unit {
    override operator fun invoke(text: String) {
        fragment.viewModel.inputText.value = ""
        fragment.binding.messageList.scrollToPosition(fragment.adapter.itemCount - 1)
        // Here a missing artist id becomes an empty string, not 0, and a null subscribed value is
        // reported as false.
        AppHelper.trackEvent(
            "SendMessage",
            mapOf(
                "club_id" to (fragment.viewModel.clubId ?: ""),
                "artist_id" to (fragment.viewModel.userInfoLiveData.value?.data?.user_info?.id ?: ""),
                "subscribed" to (fragment.viewModel.subscribed.value ?: false),
                "message_type" to "文字",
                "message_text" to text
            )
        )
    }
}
