/*
 * Describes one audio attachment by its ident, duration and url.
 */
package com.brarotia.club.module.setting.response

import java.io.Serializable

data class MessageAudio(
    val ident: String,
    val duration: Int,
    val url: String
): Serializable
