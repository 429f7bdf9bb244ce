package com.brarotia.club.module.comment

import kotlinx.coroutines.CoroutineScope

// Failures of the unlike request are ignored.
internal suspend fun CoroutineScope.onUnlikeReplyCommentError(e: Throwable) {
}
