/*
 * Holds one picture's metadata parsed from JSON by Gson: an ident, maximum and original sizes, a
 * URL pattern and the original URL.
 */
package com.brarotia.club.module.topic.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Picture (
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
        val original_url: String): Serializable
