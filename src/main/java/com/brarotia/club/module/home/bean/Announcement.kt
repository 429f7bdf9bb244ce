/*
 * Holds one announcement parsed by Gson, each property filled from the JSON key named in its
 * SerializedName annotation.
 */
package com.brarotia.club.module.home.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Announcement(
    @SerializedName("commentable")
    val commentable: Boolean,
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("url")
    val url: String
) : Serializable
