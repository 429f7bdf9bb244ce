/*
 * Describes one merch item decoded from JSON by Gson, with its image carried as a Pic.
 */
package com.brarotia.club.module.home.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Merch(
    @SerializedName("image")
    val image: Pic,
    @SerializedName("name")
    val name: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("short_desc")
    val short_desc: String
) : Serializable
