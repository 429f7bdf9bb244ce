/*
 * Describes a background image by an ident, its maximum and original width and height, a URL
 * pattern and an original URL, all read by Gson from matching snake_case keys.
 */
package com.brarotia.club.module.home.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Background(
    @SerializedName("ident")
    val ident: String,
    @SerializedName("max_height")
    val max_height: Int,
    @SerializedName("max_width")
    val max_width: Int,
    @SerializedName("original_height")
    val original_height: Int,
    @SerializedName("original_width")
    val original_width: Int,
    @SerializedName("url_pattern")
    val url_pattern: String,
    @SerializedName("original_url")
    val original_url: String
) : Serializable
