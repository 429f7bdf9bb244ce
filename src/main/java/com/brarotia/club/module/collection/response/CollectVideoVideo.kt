/*
 * Holds one video's duration, size, identifier, playback URL and optional resolution data, filled
 * by Gson from the JSON keys named in each @SerializedName and Serializable for Java
 * serialization.
 */
package com.brarotia.club.module.collection.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CollectVideoVideo(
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
) : Serializable{
    /**
     * Builds a one-line text of all seven fields; a null resolution_url or resolutions is shown as
     * the word null.
     */
    override fun toString(): String {
        return "CollectVideoVideo(duration=$duration, height=$height, ident=$ident, url=$url, width=$width, resolution_url=${resolution_url ?:"null"}, resolutions=${resolutions ?:"null"})"
    }
}
