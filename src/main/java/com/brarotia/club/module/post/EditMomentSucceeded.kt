/*
 * Calls the given callback directly in the caller's context, adding no thread switch.
 */
package com.brarotia.club.module.post

internal suspend fun editMomentSucceeded(onEditSucceed: () -> Unit): Unit = onEditSucceed()
