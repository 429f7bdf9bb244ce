/*
 * A single shared action whose invoke does nothing.
 */
package com.brarotia.club.module.live

internal object OpenSubscribedDialogNoop : () -> Unit {
    override fun invoke() {
    }
}
