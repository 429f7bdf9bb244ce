/*
 * Holds a titled block of text content read from JSON through Gson.
 */
package com.brarotia.club.module.club.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TimeCapusleDesc(
    @SerializedName("content")
    val content: String,
    @SerializedName("title")
    val title: String
) : Serializable
