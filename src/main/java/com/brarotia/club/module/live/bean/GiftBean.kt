/*
 * Gift record as carried inside a message, where JSON key num fills amount and image fills img as
 * a plain string, unlike Gift's Pic.
 */
package com.brarotia.club.module.live.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GiftBean
(
    @SerializedName("id")
    val id: Int,

    @SerializedName("num")
    val amount: Int,

    @SerializedName("name")
    val name: String,

    @SerializedName("image")
    val img: String,

    @SerializedName("animation")
    val animation: AnimationZIP?

) : Serializable
