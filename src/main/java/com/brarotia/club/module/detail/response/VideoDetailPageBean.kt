/*
 * Models one video detail response as Gson reads it from JSON. It combines the club card, the
 * cover, playback objects, an optional subtitle list and the viewer's liked and collected flags.
 * Only video, text and subtitles are declared nullable.
 */
package com.brarotia.club.module.detail.response

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.club.response.VideoInfo
import com.brarotia.club.module.home.bean.Cover
import com.brarotia.club.module.home.response.Video
import com.brarotia.club.module.membership.response.CardInfo
import java.io.Serializable

/**
 * Callers must null-check video, text and subtitles. An absent subtitles key leaves null rather
 * than an empty list. Java serialization of an instance also needs Cover, Video, VideoInfo,
 * CardInfo and SubTitleInfo to be serializable, and duration stays the raw integer from JSON with
 * no unit conversion.
 */
data class VideoDetailPageBean(
    @SerializedName("club")
    val club: CardInfo,
    @SerializedName("collected_by_me")
    val collected_by_me: Boolean,
    @SerializedName("create_time")
    val create_time: Long,
    @SerializedName("id")
    val id: Int,
    @SerializedName("is_free")
    val is_free: Boolean,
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
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("text")
    val text: String?,
    @SerializedName("subtitles")
    val subtitles: List<SubTitleInfo>?,
    @SerializedName("commentable")
    val commentable: Boolean,
    @SerializedName("allow_comment")
    val allowComment: Boolean,
    @SerializedName("allow_like")
    val allowLike: Boolean,
): Serializable {
}
