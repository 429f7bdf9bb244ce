/*
 * Holds the video a collection entry points to, as Gson parses it from JSON, with its club, cover,
 * title, duration and the user's flags.
 */
package com.brarotia.club.module.collection.response

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.home.bean.Club
import com.brarotia.club.module.home.bean.Cover

/**
 * Unlike the story variant, collected_by_me is a val here; video alone is nullable, so readers
 * must handle a missing video.
 */
data class CollectVideoTargetInfo(
    @SerializedName("is_free")
    val is_free: Boolean,
    @SerializedName("user_membership")
    val user_membership: Boolean,
    @SerializedName("club")
    val club: Club,
    @SerializedName("collected_by_me")
    val collected_by_me: Boolean,
    @SerializedName("create_time")
    val create_time: Long,
    @SerializedName("id")
    val id: Int,
    @SerializedName("liked_by_me")
    val liked_by_me: Boolean,
    @SerializedName("cover")
    val cover: Cover,
    @SerializedName("title")
    val title: String,
    @SerializedName("video")
    val video: CollectVideoVideo?,
    @SerializedName("video_info")
    val video_info: CollectVideoVideoInfo,
    @SerializedName("duration")
    val duration: Int
) : java.io.Serializable
