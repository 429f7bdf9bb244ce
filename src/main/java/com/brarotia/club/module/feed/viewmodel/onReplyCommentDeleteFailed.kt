package com.brarotia.club.module.feed.viewmodel

import kotlinx.coroutines.CoroutineScope

// Delete failures are ignored.
internal fun onReplyCommentDeleteFailed(
    scope: CoroutineScope,
    e: Throwable
) {
}
