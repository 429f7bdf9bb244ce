/*
 * Calls the given callback at once on the caller's dispatcher, with no context switch.
 */
package com.brarotia.club.module.post

internal suspend fun postChatroomAudioStarted(onPostStart: () -> Unit): Unit = onPostStart()
