/*
 * Holds one video entry parsed by Gson, with its counts nested in VideoInfo.
 */
package com.brarotia.club.module.home.bean

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.club.response.Video
import java.io.Serializable

/**
 * Only video is declared nullable, so readers must handle its absence; Java serialization here
 * also requires Club, Cover, Video and VideoInfo to be Serializable.
 */
data class Videos(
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
    val video: Video?,
    @SerializedName("video_info")
    val video_info: VideoInfo,
    @SerializedName("is_free")
    val is_free: Boolean,
    @SerializedName("duration")
    val duration: Int,
): Serializable
