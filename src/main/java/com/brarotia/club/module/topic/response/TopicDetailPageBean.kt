package com.brarotia.club.module.topic.response

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.club.response.Pic
import com.brarotia.club.module.club.response.Video
import com.brarotia.club.module.collection.response.Audio
import com.brarotia.club.module.home.bean.Club
import com.brarotia.club.module.home.response.Thumbnail
import com.brarotia.club.module.home.response.UserBean
import java.io.Serializable

/**
 * Description: 话题详情
 */
data class TopicDetailPageBean(
    @SerializedName("club") val club: Club?,
    @SerializedName("user") val user: UserBean?,
    @SerializedName("collected_by_me") val collected_by_me: Boolean,
    @SerializedName("create_time") val create_time: Long,
    @SerializedName("id") val id: Int,
    @SerializedName("info") val info: Info,
    @SerializedName("liked_by_me") val liked_by_me: Boolean,
    @SerializedName("pics") val pics: List<Pic>?,
    @SerializedName("text") val text: String,
    @SerializedName("thumbnail") val thumbnail: Thumbnail?,
    @SerializedName("audio") val audio: Audio?,
    @SerializedName("type") val type: Int,
    @SerializedName("user_id") val user_id: Int,
    @SerializedName("video") val video: Video?,
    @SerializedName("is_free") val isFree: Boolean,
    @SerializedName("commentable") val commentable: Boolean,
    @SerializedName("allow_comment") val allowComment: Boolean,
    @SerializedName("allow_like") val allowLike: Boolean,
    @SerializedName("club_id_list") val club_id_list: List<Int>,
    @SerializedName("topics") val topics: List<TopicItem>
) : Serializable
