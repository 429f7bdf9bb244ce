/*
 * Calls the given callback directly, without switching to Dispatchers.Main as
 * postChatroomAudioError does.
 */
package com.brarotia.club.module.post

internal suspend fun postChatroomAudioFinished(onPostFinished: () -> Unit): Unit = onPostFinished()
