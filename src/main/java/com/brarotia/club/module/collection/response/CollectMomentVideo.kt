/*
 * Gson model of a collected moment's video, with size, duration and address.
 */
package com.brarotia.club.module.collection.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * Only resolution_url and resolutions are nullable, so code that reads them must handle an absent
 * value.
 */
data class CollectMomentVideo(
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
