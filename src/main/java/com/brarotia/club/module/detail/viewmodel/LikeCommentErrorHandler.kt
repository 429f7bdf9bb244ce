/*
 * Coroutine error handler that accepts any Throwable and ignores it.
 */
package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.CoroutineScope

internal val likeCommentErrorHandler: suspend CoroutineScope.(Throwable) -> Unit = { }
