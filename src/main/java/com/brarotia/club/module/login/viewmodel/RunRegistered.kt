/*
 * Invokes the registered callback right away, on the caller's thread.
 */
package com.brarotia.club.module.login.viewmodel

internal fun runRegistered(registered: () -> Unit) {
    registered.invoke()
}
