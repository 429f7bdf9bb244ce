/*
 * Calls the given callback directly on whatever dispatcher the caller runs on.
 */
package com.brarotia.club.module.post

internal suspend fun createMomentSucceeded(onCreateSucceed: () -> Unit): Unit = onCreateSucceed()
