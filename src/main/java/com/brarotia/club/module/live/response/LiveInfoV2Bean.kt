/*
 * Carries one live session's details parsed by Gson from JSON, each property bound to its key by
 * SerializedName, nesting PlayInfo and other beans for playback, club, cover, user and IM_info
 * data.
 */
package com.brarotia.club.module.live.response

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.home.bean.Club
import com.brarotia.club.module.home.bean.Cover
import com.brarotia.club.module.home.response.UserBean
import java.io.Serializable

/**
 * Gson does not enforce Kotlin nullability, so an absent key can still leave a non-null property
 * null; last_update_time reads the event_latest_update_time key.
 */
data class LiveInfoV2Bean(
    @SerializedName("chatroom_id") val chatroom_id: Int,
    @SerializedName("club") val club: Club,
    @SerializedName("cover") val cover: Cover,
    @SerializedName("id") val id: Int,
    @SerializedName("live_records") val live_records: List<Any>,
    @SerializedName("multiplier") val multiplier: Int,
    @SerializedName("play_info") val play_info: PlayInfo,
    @SerializedName("start_time") val start_time: Long,
    @SerializedName("status") val status: Int,
    @SerializedName("title") val title: String,
    @SerializedName("user") val user: UserBean,
    @SerializedName("IM_info") val IM_info: IM_info,
    @SerializedName("is_free") val is_free : Int,
    @SerializedName("user_membership") val user_membership: Boolean,
    @SerializedName("events") val events: List<Event>?,
    @SerializedName("event_latest_update_time") val last_update_time: Long?
) : Serializable
