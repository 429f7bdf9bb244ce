/*
 * Calls the fragment's showKickOfflineHint when invoked, as a no-argument callback.
 */
package com.brarotia.club.module.live

internal class KickOfflineHintActionA(
    private val fragment: LivePullStreamV2Fragment,
) : Function0<Unit> {

    override fun invoke() {
        fragment.showKickOfflineHint()
    }

}
