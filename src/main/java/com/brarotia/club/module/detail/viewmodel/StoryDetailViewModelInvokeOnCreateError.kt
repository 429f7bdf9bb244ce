/*
 * Invokes the given error callback directly, on whatever context the caller is using.
 */
package com.brarotia.club.module.detail.viewmodel

internal suspend fun invokeOnCreateError(
    onCreateError: () -> Unit
) {
    onCreateError.invoke()
}
