/*
 * Runs the given callback on Dispatchers.Main, then resumes the caller on its own dispatcher.
 */
package com.brarotia.club.module.post

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun postChatroomAudioError(onPostFinished: () -> Unit): Unit = withContext(Dispatchers.Main) { onPostFinished() }
