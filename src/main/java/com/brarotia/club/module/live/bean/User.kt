package com.brarotia.club.module.live.bean

import com.brarotia.club.module.live.response.IM_info
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The sender of a live group message (a danmaku or a gift), sent inside GroupMessageBean as JSON over the IM group
 * and read back by MessageFactory: role 1 is the artist, 2 an admin, anything else a fan.
 */
data class User(
    @SerializedName("avatar_url") val avatar_url: String,
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("role") val role: Int,
    @SerializedName("info") val info: IM_info?
) : Serializable
