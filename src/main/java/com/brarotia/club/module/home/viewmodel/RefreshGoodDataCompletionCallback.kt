/*
 * Wraps a no-argument finish callback, invoking it once per run call.
 */
package com.brarotia.club.module.home.viewmodel

internal class RefreshGoodDataCompletionCallback(
    private val onRequestFinished: () -> Unit,
) {
    fun run() {
        onRequestFinished()
    }
}
