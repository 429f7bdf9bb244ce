/*
 * Gson model of a thumbnail; each JSON key maps to the field of the same name, and Serializable
 * allows Java serialization.
 */
package com.brarotia.club.module.home.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is non-null in Kotlin.
 */
data class Thumbnail(
    @SerializedName("ident")
    val ident: String,
    @SerializedName("original_height")
    val original_height: Int,
    @SerializedName("original_width")
    val original_width: Int,
    @SerializedName("url_pattern")
    val url_pattern: String
) : Serializable
