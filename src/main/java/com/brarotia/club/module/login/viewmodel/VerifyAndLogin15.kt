/*
 * Runs the unRegistered callback a single time at the inlined call site.
 */
package com.brarotia.club.module.login.viewmodel

@Suppress("NOTHING_TO_INLINE")
internal inline fun verifyAndLogin15(unRegistered: Function0<Unit>) {
    unRegistered()
}
