/*
 * When invoked, delegates to the fragment's onBack, taking no arguments and returning nothing.
 */
package com.brarotia.club.module.live

import kotlin.jvm.internal.Lambda

internal class KickOfflineConfirmAction(
    private val fragment: LivePullStreamV2Fragment
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        fragment.onBack()
    }
}
