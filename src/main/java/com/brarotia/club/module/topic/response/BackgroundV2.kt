/*
 * Serializable record of a second background image, with the same fields as the other image
 * records.
 */
package com.brarotia.club.module.topic.response

import java.io.Serializable

data class BackgroundV2(
    val ident: String,
    val max_height: Int,
    val max_width: Int,
    val original_height: Int,
    val original_url: String,
    val original_width: Int,
    val url_pattern: String
) : Serializable
