/*
 * Holds the same JSON keys as Object, mapped by Gson through SerializedName, with two differences:
 * info is an InfoShadow, and liked_by_me and collected_by_me are var. Code holding an entry can
 * therefore flip the like or collect flag in place. The change is then seen wherever that same
 * instance is referenced.
 */
package com.brarotia.club.module.topic.response

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.home.bean.Club
import com.brarotia.club.module.home.response.Audio
import com.brarotia.club.module.home.response.Pic
import com.brarotia.club.module.home.response.Thumbnail
import com.brarotia.club.module.home.response.Video
import java.io.Serializable

/**
 * As in Object, only club and info are nullable in Kotlin, yet Gson can still leave other
 * references such as video, audio or text null when the JSON lacks them. The data class derives
 * equals and hashCode from every constructor property, so flipping a mutable flag changes both. An
 * instance stored in a hash set or used as a map key then can no longer be found. Java
 * serialization works only when every nested type is serializable too.
 */
data class ObjectShadow(
    @SerializedName("club")
    val club: Club?,
    @SerializedName("is_free")
    val is_free: Boolean,
    @SerializedName("create_time")
    val create_time: Long,
    @SerializedName("id")
    val id: Int,
    @SerializedName("info")
    val info: com.brarotia.club.module.topic.response.InfoShadow?,
    @SerializedName("liked_by_me")
    var liked_by_me: Boolean,
    @SerializedName("collected_by_me")
    var collected_by_me: Boolean,
    @SerializedName("pics")
    val pics: List<Pic>,
    @SerializedName("video")
    val video: Video,
    @SerializedName("thumbnail")
    val thumbnail: Thumbnail,
    @SerializedName("audio")
    val audio: Audio,
    @SerializedName("text")
    val text: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("user")
    val userBean: UserBean,
    @SerializedName("commentable")
    val commentable: Boolean,
    @SerializedName("allow_comment")
    val allowComment: Boolean,
    @SerializedName("allow_like")
    val allowLike: Boolean,
    @SerializedName("club_id_list")
    val club_id_list: List<Int>,
    @SerializedName("topics")
    val topics: List<TopicItem>
) : Serializable
