package com.brarotia.club.module.feed.viewmodel

import kotlinx.coroutines.CoroutineScope

// Failures of the unlike request are ignored.
internal suspend fun CoroutineScope.replyCommentUnlikeFailure(
    it: Throwable
) {
}
