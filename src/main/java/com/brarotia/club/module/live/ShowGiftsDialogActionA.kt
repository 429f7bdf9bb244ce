/*
 * Calls the fragment's showGiftsBottomDialog when invoked, as a no-argument callback.
 */
package com.brarotia.club.module.live

internal class ShowGiftsDialogActionA(
    private val fragment: LivePullStreamV2Fragment,
) : Function0<Unit> {

    override fun invoke() {
        fragment.showGiftsBottomDialog()
    }

}
