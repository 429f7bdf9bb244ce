/*
 * Calls the fragment's openSubscribedDialogIfNeed when invoked; the fragment decides whether a
 * dialog actually opens.
 */
package com.brarotia.club.module.live

internal class OpenSubscribedDialogActionA(
    private val fragment: LivePullStreamV2Fragment,
) : Function0<Unit> {

    override fun invoke() {
        fragment.openSubscribedDialogIfNeed()
    }

}
