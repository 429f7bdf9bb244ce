/*
 * Calls the fragment's onBack when invoked, as a no-argument callback.
 */
package com.brarotia.club.module.live

internal class GoBackAction(
    private val fragment: LivePullStreamV2Fragment,
) : Function0<Unit> {

    override fun invoke() {
        fragment.onBack()
    }

}
