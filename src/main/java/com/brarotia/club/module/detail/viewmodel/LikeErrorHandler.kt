/*
 * Coroutine error handler that receives any Throwable and does nothing with it.
 */
package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.CoroutineScope

internal val likeErrorHandler: suspend CoroutineScope.(Throwable) -> Unit = { }
