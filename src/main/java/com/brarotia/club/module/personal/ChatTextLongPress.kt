/*
 * Shows a popup menu when an incoming text message is long-pressed, unless the chat is a chat
 * room. The copy, deeplink and report entries go to the clipboard, the fragment's deeplink
 * handling and a view-model request.
 */
package com.brarotia.club.module.personal

import android.view.View
import androidx.lifecycle.lifecycleScope
import chat.ChatInLeftTextBean
import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R
import com.brarotia.club.utils.ShareUtils
import com.brarotia.club.utils.XPopUtils
import kotlinx.coroutines.launch

// ── Text long press: popup menu with copy, deeplink and report ──
internal class ChatTextLongPress(private val chatFragment: ChatFragment) :
    Function2<View, ChatInLeftTextBean, Unit> {

    override fun invoke(view: View, msg: ChatInLeftTextBean) {
        val chatType = ChatFragment.requireViewModel(chatFragment).chatType.value
        // No menu is shown at all while chatType is 1 (chat room).
        if (chatType != null && chatType == 1) return
        XPopUtils.showChatPopMenu(
            context = chatFragment.requireContext(),
            view = view,
            pos = if (msg.deeplink.isEmpty()) {
                // An empty deeplink gives pos 3 and any non-empty one gives 1. How pos shapes the
                // menu is decided inside showChatPopMenu.
                3
            } else {
                1
            },
            menuClick0 = {
                ShareUtils.copyToClipboard(msg.text)
                ToastUtils.showShort(R.string.copy_content_succeed)
            },
            menuClick1 = { ChatFragment.onDeeplink(chatFragment, msg.deeplink) },
            menuClick3 = {
                ToastUtils.showShort(R.string.report_succeed)
                chatFragment.lifecycleScope.launch {
                    // The report toast shows before this request runs, whatever its outcome.
                    // lifecycleScope cancels the request if the fragment's lifecycle is destroyed
                    // first.
                    ChatFragment.requireViewModel(chatFragment).fakeRequest(momentId = msg.momentID)
                }
            }
        )
    }

}
