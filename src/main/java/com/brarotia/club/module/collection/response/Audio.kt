/*
 * Holds one audio clip parsed from JSON by Gson: its length, identifier and location.
 */
package com.brarotia.club.module.collection.response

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
