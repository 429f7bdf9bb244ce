/*
 * Menu action that passes one received audio message's audio URL to the chat fragment's
 * copyMessage.
 */
package com.brarotia.club.module.personal

import chat.ChatInLeftAudioBean

class LeftAudioCopyAction(private val fragment: ChatFragment, private val item: ChatInLeftAudioBean) : () -> Unit {
    override operator fun invoke() {
        fragment.copyMessage(item.audioUrl)
    }
}
