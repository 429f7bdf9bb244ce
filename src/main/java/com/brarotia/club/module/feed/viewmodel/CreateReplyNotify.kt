/*
 * Only runs the given error callback.
 */
package com.brarotia.club.module.feed.viewmodel

internal suspend fun notifyReplyCreateError(onCreateError: Function0<Unit>) {
    onCreateError.invoke()
}
