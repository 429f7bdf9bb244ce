/*
 * Notification payload with avatar, nickname, content, name colour, integer duration and user id,
 * all non-null in Kotlin; JSON key user_id fills userID.
 */
package com.brarotia.club.module.live.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LiveNotificationBean
(
    @SerializedName("avatar")
    val avatar: String,

    @SerializedName("nickname")
    val nickname: String,

    @SerializedName("content")
    val content: String,

    @SerializedName("name_color")
    val nameColor: String,

    @SerializedName("duration")
    val duration: Int,

    @SerializedName("user_id")
    val userID: Int

) : Serializable
