/*
 * Signals completion of the teenager-mode request by calling the callback on the caller's
 * dispatcher.
 */
package com.brarotia.club.module.home.viewmodel

import kotlinx.coroutines.CoroutineScope

class TeenagerModeFinishedFirst(private val onRequestFinished: () -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope) {
        onRequestFinished()
    }
}
