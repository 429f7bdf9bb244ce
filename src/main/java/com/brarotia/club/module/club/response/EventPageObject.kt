/*
 * One event entry with id, picture, title and url, each read by Gson from its named JSON key.
 */
package com.brarotia.club.module.club.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EventPageObject(
    @SerializedName("id")
    val id: Int,
    @SerializedName("pic")
    val pic: Pic,
    @SerializedName("title")
    val title: String,
    @SerializedName("url")
    val url: String
) : Serializable
