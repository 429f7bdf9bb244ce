/*
 * Gson model of one moment post. It holds the artist, the club, the creation time as a string, the
 * counters, the viewer's liked and collected flags, the text and a numeric type. It also has media
 * fields for pictures, audio, video and thumbnail. Video and Thumbnail come from the home module's
 * response package rather than this one.
 */
package com.brarotia.club.module.post.response

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.home.response.Thumbnail
import com.brarotia.club.module.home.response.Video
import java.io.Serializable

data class MomentPostBean(
    @SerializedName("artist")
    val artist: Artist,
    @SerializedName("club")
    val club: Club,
    @SerializedName("create_time")
    val create_time: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("info")
    val info: Info,
    @SerializedName("liked_by_me")
    val liked_by_me: Boolean,
    @SerializedName("collected_by_me")
    val collected_by_me: Boolean,
    @SerializedName("pics")
    val pics: List<Pic>,
    @SerializedName("audio")
    val audio: Audio,
    @SerializedName("video")
    val video: Video,
    @SerializedName("thumbnail")
    val thumbnail: Thumbnail,
    @SerializedName("text")
    val text: String,
    @SerializedName("type")
    val type: Int
): Serializable
