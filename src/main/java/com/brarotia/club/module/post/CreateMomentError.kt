/*
 * Runs the given callback on Dispatchers.Main, suspending the caller until it returns.
 */
package com.brarotia.club.module.post

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun createMomentError(onCreateFailed: () -> Unit): Unit = withContext(Dispatchers.Main) { onCreateFailed() }
