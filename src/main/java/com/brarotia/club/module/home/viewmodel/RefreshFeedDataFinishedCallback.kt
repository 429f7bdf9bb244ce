/*
 * Wraps a finish callback so that each run passes true to it.
 */
package com.brarotia.club.module.home.viewmodel

internal class RefreshFeedDataFinishedCallback(
    private val onRequestFinished: (Boolean) -> Unit,
) {
    fun run() {
        onRequestFinished(true)
    }
}
