/*
 * Describes one message image with its max and original dimensions, its original url and a
 * url_pattern string.
 */
package com.brarotia.club.module.setting.response

import java.io.Serializable

data class MessageImage(
    val ident: String,
    val max_width: Int,
    val max_height: Int,
    val original_width: Int,
    val original_height: Int,
    val original_url: String,
    val url_pattern: String
): Serializable
