/*
 * Holds one audio item that Gson reads from JSON by its @SerializedName keys; being Serializable
 * lets a Bundle carry it.
 */
package com.brarotia.club.module.home.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Audio(
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("ident")
    val ident: String,
    @SerializedName("url")
    val url: String
) : Serializable
