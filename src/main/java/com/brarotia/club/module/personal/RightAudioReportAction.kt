/*
 * The callback for the audio menu's report entry; it asks the view model to delete the bound
 * item's message by its messageID.
 */
package com.brarotia.club.module.personal

import chat.ChatInRightAudioBean
import kotlin.jvm.internal.Lambda

internal class RightAudioReportAction(
    private val fragment: ChatFragment,
    private val item: ChatInRightAudioBean,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        fragment.requireViewModel().deleteMessage(item.messageID)
    }
}
