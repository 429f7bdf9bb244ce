/*
 * Opens the item menu for a received video message, anchored to the tapped view. The menu type
 * depends on the view model's current chatType, read on each tap. The deeplink entry forwards the
 * item's deeplink to the fragment, and the mute entry hands the whole item to the fragment's
 * onVideoAction.
 */
package com.brarotia.club.module.personal

import android.view.View
import chat.ChatInLeftVideoBean
import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R
import com.brarotia.club.utils.XPopUtils

class LeftVideoItemMenu(private val chatFragment: ChatFragment) :
    (View, ChatInLeftVideoBean) -> Unit {

    override fun invoke(v: View, item: ChatInLeftVideoBean) {
        val context = chatFragment.requireContext()
        val chatType = chatFragment.requireViewModel().chatType.value
        // Menu type 7 is used only when chatType is exactly 0; a null chat type gets 4. Report
        // only shows a toast.
        XPopUtils.showItemMenu(
            context,
            v,
            if (chatType != null && chatType == 0) 7 else 4,
            deeplinkClickListener = {
                chatFragment.onDeeplink(item.deeplink)
            },
            reportClickListener = { ToastUtils.showShort(R.string.report_succeed) },
            muteClickListener = {
                chatFragment.onVideoAction(item)
            }
        )
    }
}
