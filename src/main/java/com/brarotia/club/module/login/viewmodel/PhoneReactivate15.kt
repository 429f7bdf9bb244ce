/*
 * Inlined helper that calls the unRegistered callback exactly once.
 */
package com.brarotia.club.module.login.viewmodel

@Suppress("NOTHING_TO_INLINE")
internal inline fun phoneReactivate15(unRegistered: Function0<Unit>) {
    unRegistered()
}
