/*
 * Stores a flag and hands it to the finish callback on run.
 */
package com.brarotia.club.module.home.viewmodel

internal class RefreshFeedDataHasMoreCallback(
    private val onRequestFinished: (Boolean) -> Unit,
    private val hasMore: Boolean,
) {
    fun run() {
        onRequestFinished(hasMore)
    }
}
