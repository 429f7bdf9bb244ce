/*
 * Handles a failed comment deletion; its body is empty, so the throwable is not acted on.
 */
package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.CoroutineScope

suspend fun VideoDetailViewModel.deleteCommentCatch(coroutineScope: CoroutineScope, e: Throwable) {
}
