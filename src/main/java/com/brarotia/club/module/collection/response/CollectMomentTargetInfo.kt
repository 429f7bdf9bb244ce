/*
 * Gson response model for the target of a collected moment, holding its content (text, pics,
 * audio, video, thumbnail), author, club, the viewer's like, collect and membership flags, and
 * permission flags. Gson fills fields reflectively, so a JSON key that is missing leaves a
 * non-null property such as text or video null at runtime. Java serialization of an instance needs
 * Audio, Club, UserBean, Info, Pic and Thumbnail to be Serializable too.
 */
package com.brarotia.club.module.collection.response

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.home.bean.Club
import com.brarotia.club.module.home.response.Thumbnail
import com.brarotia.club.module.home.response.UserBean
import java.io.Serializable

data class CollectMomentTargetInfo(
    @SerializedName("is_free")
    val is_free: Boolean,
    @SerializedName("user_membership")
    val user_membership: Boolean,
    @SerializedName("audio")
    val audio: Audio,
    @SerializedName("club")
    val club: Club,
    @SerializedName("user")
    val user: UserBean,
    @SerializedName("create_time")
    val create_time: Long,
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
    @SerializedName("text")
    val text: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("user_id")
    val user_id: Int,
    @SerializedName("video")
    val video: CollectMomentVideo,
    @SerializedName("thumbnail")
    val thumbnail: Thumbnail,
    @SerializedName("commentable")
    val commentable: Boolean,
    @SerializedName("allow_comment")
    val allowComment: Boolean,
    @SerializedName("allow_like")
    val allowLike: Boolean
) : Serializable
