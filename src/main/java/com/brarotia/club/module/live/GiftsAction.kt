/*
 * A no-argument callback that forwards to the fragment's toExchangeResolution.
 */
package com.brarotia.club.module.live

class GiftsAction(private val fragment: LivePullStreamV2Fragment) : () -> Unit {
    override fun invoke() {
        fragment.toExchangeResolution()
    }
}
