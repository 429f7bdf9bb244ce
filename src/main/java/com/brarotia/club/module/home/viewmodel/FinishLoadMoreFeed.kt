/*
 * Passes hasMore to the callback first, then suspends the caller for 400 milliseconds.
 */
package com.brarotia.club.module.home.viewmodel

import kotlinx.coroutines.delay

suspend fun finishLoadMoreFeed(onRequestFinished: (Boolean) -> Unit, hasMore: Boolean) {
    onRequestFinished(hasMore)
    delay(400L)
}
