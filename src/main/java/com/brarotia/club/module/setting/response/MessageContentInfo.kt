/*
 * Groups a message's optional images and audio; either may be null.
 */
package com.brarotia.club.module.setting.response

import java.io.Serializable

data class MessageContentInfo(
    val images: List<MessageImage>?,
    val audio: MessageAudio?
) : Serializable
