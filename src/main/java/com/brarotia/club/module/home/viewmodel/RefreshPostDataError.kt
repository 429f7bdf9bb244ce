/*
 * Switches to the main dispatcher and runs onRequestFinished, ignoring the error passed in.
 */
package com.brarotia.club.module.home.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun refreshPostDataError(e: Throwable, onRequestFinished: () -> Unit) = withContext(
    Dispatchers.Main
) {
    onRequestFinished()
}
