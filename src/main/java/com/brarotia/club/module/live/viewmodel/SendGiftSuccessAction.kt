/*
 * Success step for sending a gift: hands the same gift item back to onSentSuccess.
 */
package com.brarotia.club.module.live.viewmodel

import app.live.message.LiveGiftBean

import kotlinx.coroutines.CoroutineScope

internal suspend fun SendGiftSuccessAction(
    item: LiveGiftBean,
    scope: CoroutineScope,
    onSentSuccess: (LiveGiftBean) -> Unit,
) {
    onSentSuccess(item)
}
