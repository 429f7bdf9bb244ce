package com.brarotia.club.module.personal

import android.view.View
import chat.ChatInRightTextBean
import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R
import com.brarotia.club.utils.ShareUtils
import com.brarotia.club.utils.XPopUtils

class RightTextItemMenu(private val chatFragment: ChatFragment) :
    (View, ChatInRightTextBean) -> Unit {

    override fun invoke(v: View, item: ChatInRightTextBean) {
        val context = chatFragment.requireContext()
        val chatType = chatFragment.requireViewModel().chatType.value
        // Menu type 2 is used only when chatType is exactly 0; null and any other value get 6.
        // Delete removes the message by its ID.
        XPopUtils.showItemMenu(
            context,
            v,
            if (chatType != null && chatType == 0) 2 else 6,
            copyClickListener = {
                ShareUtils.copyToClipboard(item.text)
                ToastUtils.showShort(R.string.copy_content_succeed)
            },
            deleteClickListener = {
                chatFragment.requireViewModel().deleteMessage(item.messageID)
            }
        )
    }
}
