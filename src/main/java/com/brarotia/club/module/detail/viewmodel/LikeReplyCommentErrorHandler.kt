/*
 * Coroutine error handler that takes any Throwable and leaves it unhandled.
 */
package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.CoroutineScope

internal val likeReplyCommentErrorHandler: suspend CoroutineScope.(Throwable) -> Unit = { }
