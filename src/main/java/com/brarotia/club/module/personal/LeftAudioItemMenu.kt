/*
 * Shows the item menu for a received audio message. Copy is bound to that item's audio URL, and
 * report goes to the shared toast-only action.
 */
package com.brarotia.club.module.personal

import android.view.View
import chat.ChatInLeftAudioBean
import com.brarotia.club.utils.XPopUtils

class LeftAudioItemMenu(private val fragment: ChatFragment) : (View, ChatInLeftAudioBean) -> Unit {
    override operator fun invoke(v: View, item: ChatInLeftAudioBean) {
        // When chatType is 1, the chatroom value in ChatTextPosted, no menu is shown.
        if (fragment.viewModel.chatType.value == 1) {
            return
        }
        XPopUtils.showChatItemMenu(
            fragment.requireContext(), v, 0,
            onCopy = LeftAudioCopyAction(fragment, item),
            onReport = LeftAudioReportAction
        )
    }
}
