/*
 * Holds a banner with an id, title and url, plus a nested Pic object that Gson builds from the pic
 * key.
 */
package com.brarotia.club.module.home.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Banner(
    @SerializedName("id")
    val id: Int,
    @SerializedName("pic")
    val pic: Pic,
    @SerializedName("title")
    val title: String,
    @SerializedName("url")
    val url: String
) : Serializable
