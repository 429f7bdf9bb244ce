/*
 * Invokes the registered callback once, inline, with no extra checks.
 */
package com.brarotia.club.module.login.viewmodel

@Suppress("NOTHING_TO_INLINE")
internal inline fun verifyAndLogin14(registered: Function0<Unit>) {
    registered()
}
