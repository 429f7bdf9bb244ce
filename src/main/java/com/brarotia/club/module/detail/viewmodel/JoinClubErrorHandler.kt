/*
 * Coroutine error handler that takes any Throwable and does nothing with it.
 */
package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.CoroutineScope

internal val joinClubErrorHandler: suspend CoroutineScope.(Throwable) -> Unit = { }
