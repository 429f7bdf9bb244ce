/*
 * Carries one subtitle entry for a video, parsed from JSON.
 */
package com.brarotia.club.module.detail.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Pairs an identifier and a track url with its language_name text.
 */
data class SubTitleInfo(
    @SerializedName("ident")
    val ident: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("language_name")
    val language_name: String
): Serializable {
}
