/*
 * Cancel callback for the verify prompt; invoking it does nothing.
 */
package com.brarotia.club.module.detail

internal object VerifyNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
