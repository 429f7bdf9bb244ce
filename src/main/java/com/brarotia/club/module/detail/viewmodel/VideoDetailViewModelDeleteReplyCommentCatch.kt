/*
 * Handles a failed reply deletion; its body is empty, so the throwable is not acted on.
 */
package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.CoroutineScope

suspend fun VideoDetailViewModel.deleteReplyCommentCatch(coroutineScope: CoroutineScope, e: Throwable) {
}
