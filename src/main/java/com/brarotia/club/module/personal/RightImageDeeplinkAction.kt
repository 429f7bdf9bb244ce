/*
 * Forwards the captured image message's deeplink to the fragment's onDeeplink when invoked.
 */
package com.brarotia.club.module.personal

import chat.ChatInRightImgBean

class RightImageDeeplinkAction(private val chatFragment: ChatFragment, private val item: ChatInRightImgBean) : () -> Unit {

    override fun invoke() {
        chatFragment.onDeeplink(item.deeplink)
    }
}
