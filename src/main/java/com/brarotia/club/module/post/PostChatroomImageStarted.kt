/*
 * Calls the given callback directly; the caller decides which thread it runs on.
 */
package com.brarotia.club.module.post

internal suspend fun postChatroomImageStarted(onPostStart: () -> Unit): Unit = onPostStart()
