/*
 * Gson model of a post's audio track: identifier, url and a duration.
 */
package com.brarotia.club.module.post.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Audio(
    @SerializedName("ident")
    val ident: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("duration")
    val duration: Int
): Serializable
