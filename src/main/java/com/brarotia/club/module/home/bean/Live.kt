/*
 * Holds one live entry decoded by Gson, with each property filled from the JSON key named in its
 * @SerializedName.
 */
package com.brarotia.club.module.home.bean

import com.google.gson.annotations.SerializedName
import com.brarotia.core.user.Avatar
import java.io.Serializable

/**
 * The artist_id key is read into artistID. Java serialization needs the Avatar it holds to be
 * Serializable as well.
 */
data class Live(
    @SerializedName("status")
    val status: Int,
    @SerializedName("club_id")
    val club_id: Int,
    @SerializedName("live_id")
    val live_id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("avatar")
    val avatar: Avatar,
    @SerializedName("artist_id")
    val artistID:Int,
) : Serializable
