/*
 * Holds the same seven image fields under the same JSON keys as Pic, but as a distinct type, so a
 * PicX never equals a Pic.
 */
package com.brarotia.club.module.home.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is a String or an Int, so Java serialization needs no other Serializable types.
 */
data class PicX(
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
