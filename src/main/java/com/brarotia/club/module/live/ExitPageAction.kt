/*
 * Wraps fragment.exitPage as a no-argument callback object.
 */
package com.brarotia.club.module.live

internal class ExitPageAction(private val fragment: LivePushStreamFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.exitPage()
    }
}
