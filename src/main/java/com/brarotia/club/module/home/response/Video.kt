/*
 * Gson model of a video: its size, duration, identifier, main url and optional resolution data.
 */
package com.brarotia.club.module.home.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * Only resolution_url and resolutions are nullable; a missing key there yields null.
 */
data class Video(
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("height")
    val height: Int,
    @SerializedName("ident")
    val ident: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("width")
    val width: Int,
    @SerializedName("resolution_url")
    val resolution_url: String?,
    @SerializedName("resolutions")
    val resolutions: ArrayList<String>?
) : Serializable
