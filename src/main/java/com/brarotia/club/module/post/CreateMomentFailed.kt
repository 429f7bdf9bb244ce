/*
 * Calls the given callback right away on the caller's current dispatcher, switching nothing.
 */
package com.brarotia.club.module.post

internal suspend fun createMomentFailed(onCreateFailed: () -> Unit): Unit = onCreateFailed()
