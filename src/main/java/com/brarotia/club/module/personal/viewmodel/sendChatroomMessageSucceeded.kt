/*
 * On a successful chatroom send, passes the input text unchanged to onSendSucceed.
 */
package com.brarotia.club.module.personal.viewmodel

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.sendChatroomMessageSucceeded(
    onSendSucceed: (text: String) -> Unit,
    input: String,
) {
    onSendSucceed(input)
}
