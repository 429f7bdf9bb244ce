/*
 * Invokes the optional success callback; a null callback makes this a no-op.
 */
package com.brarotia.club.module.live.viewmodel

import kotlinx.coroutines.CoroutineScope

internal suspend fun FetchLiveGiftsDataSuccessAction(
    onSucceed: (() -> Unit)?,
    scope: CoroutineScope
) {
    onSucceed?.invoke()
}
