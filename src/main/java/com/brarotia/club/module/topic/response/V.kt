/*
 * Serializable holder of an image's ident, original URL and size, maximum dimensions and URL
 * pattern.
 */
package com.brarotia.club.module.topic.response

import java.io.Serializable

data class V(
    val ident: String,
    val max_height: Int,
    val max_width: Int,
    val original_height: Int,
    val original_url: String,
    val original_width: Int,
    val url_pattern: String
) : Serializable
