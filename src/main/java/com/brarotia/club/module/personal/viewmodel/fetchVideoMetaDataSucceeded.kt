/*
 * Passes the content length unchanged to the success callback, so 1024 arrives there as 1024.
 */
package com.brarotia.club.module.personal.viewmodel

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.fetchVideoMetaDataSucceeded(
    onSucceed: (contentLength: Long) -> Unit,
    contentLength: Long
) {
    onSucceed(contentLength)
}
