/*
 * Invokes the unRegistered callback right away, on the caller's thread.
 */
package com.brarotia.club.module.login.viewmodel

internal fun runUnRegistered(unRegistered: () -> Unit) {
    unRegistered.invoke()
}
