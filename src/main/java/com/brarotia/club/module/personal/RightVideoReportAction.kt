/*
 * The callback for the video menu's report entry; it asks the view model to delete the bound
 * item's message by its messageID.
 */
package com.brarotia.club.module.personal

import chat.ChatInRightVideoBean
import kotlin.jvm.internal.Lambda

internal class RightVideoReportAction(
    private val fragment: ChatFragment,
    private val item: ChatInRightVideoBean,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        fragment.requireViewModel().deleteMessage(item.messageID)
    }
}
