/*
 * One link entry with image, live flag, name, url and a Long sort timestamp, each read by Gson
 * from the JSON key in its @SerializedName.
 */
package com.brarotia.club.module.club.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LinkBean(
    @SerializedName("image")
    val image: Pic,
    @SerializedName("is_live")
    val isLive: Boolean,
    @SerializedName("name")
    val name: String,
    @SerializedName("sort_timestamp")
    val sortTimestamp: Long,
    @SerializedName("url")
    val url: String
) : Serializable
