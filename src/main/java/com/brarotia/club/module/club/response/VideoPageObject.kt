/*
 * Describes one video entry of a page as Gson fills it from JSON. It joins the club and cover, its
 * counts in VideoInfo, the viewer's liked and collected flags, access and comment flags, and
 * timing values.
 */
package com.brarotia.club.module.club.response

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.home.bean.Club
import com.brarotia.club.module.home.bean.Cover

import java.io.Serializable

/**
 * allow_comment and allow_like map to camelCase properties, while other keys keep their JSON
 * spelling. Video, status and tips_time are the only nullable fields, so code that reads them must
 * handle null.
 */
data class VideoPageObject(
    @SerializedName("club")
    val club: Club,
    @SerializedName("cover")
    val cover: Cover,
    @SerializedName("create_time")
    val create_time: Long,
    @SerializedName("id")
    val id: Int,
    @SerializedName("video_info")
    val video_info: VideoInfo,
    @SerializedName("liked_by_me")
    val liked_by_me: Boolean,
    @SerializedName("collected_by_me")
    val collected_by_me: Boolean,
    @SerializedName("video")
    val video: Video?,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("is_free")
    val is_free: Boolean,
    @SerializedName("user_membership")
    val user_membership: Boolean,
    @SerializedName("commentable")
    val commentable: Boolean,
    @SerializedName("allow_comment")
    val allowComment: Boolean,
    @SerializedName("allow_like")
    val allowLike: Boolean,
    @SerializedName("url")
    val url: String,
    @SerializedName("status")
    val status:Int?,
    @SerializedName("tips_time")
    val tips_time:Long?
) : Serializable
