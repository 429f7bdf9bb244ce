/*
 * A zero-argument callback bound to one right-side video item that, when run, passes that item's
 * deeplink to the fragment's onDeeplink.
 */
package com.brarotia.club.module.personal

import chat.ChatInRightVideoBean
import kotlin.jvm.internal.Lambda

internal class RightVideoDeeplinkAction(
    private val fragment: ChatFragment,
    private val item: ChatInRightVideoBean,
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        fragment.onDeeplink(item.deeplink)
    }
}
