package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.CoroutineScope

/** 删除回复评论失败时：无操作。 */
internal suspend fun CoroutineScope.deleteReplyCommentErrorHandler(@Suppress("UNUSED_PARAMETER") e: Throwable) {}
