package com.brarotia.club.module.personal

import android.view.View
import chat.ChatInLeftImgBean
import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R
import com.brarotia.club.utils.XPopUtils

// ── Image long press: popup menu with deeplink and report ──
internal class ChatImageLongPress(private val chatFragment: ChatFragment) :
    Function2<View, ChatInLeftImgBean, Unit> {

    override fun invoke(view: View, msg: ChatInLeftImgBean) {
        val chatType = ChatFragment.requireViewModel(chatFragment).chatType.value
        // Same rule as the text menu: no menu while chatType is 1 (chat room).
        if (chatType != null && chatType == 1) return
        // Menu type is always 0 here, whether or not the image has a deeplink, and no copy action
        // is passed.
        XPopUtils.showChatPopMenu(
            context = chatFragment.requireContext(),
            view = view,
            pos = 0,
            menuClick1 = { ChatFragment.onDeeplink(chatFragment, msg.deeplink) },
            menuClick3 = {
                ToastUtils.showShort(R.string.report_succeed)
            }
        )
    }

}
