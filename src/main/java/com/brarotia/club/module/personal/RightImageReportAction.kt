/*
 * When invoked, asks the view model to delete the captured image message by its messageID.
 */
package com.brarotia.club.module.personal

import chat.ChatInRightImgBean

class RightImageReportAction(private val chatFragment: ChatFragment, private val item: ChatInRightImgBean) : () -> Unit {

    override fun invoke() {
        chatFragment.requireViewModel().deleteMessage(item.messageID)
    }
}
