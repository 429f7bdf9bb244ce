package com.brarotia.club.module.feed.viewmodel

import kotlinx.coroutines.CoroutineScope

// Failures of the like request are ignored.
internal suspend fun CoroutineScope.replyCommentLikeFailure(it: Throwable) {
}
