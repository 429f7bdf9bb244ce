/*
 * Details of a collected feed post parsed by Gson: author, club, cover, media, counters and the
 * viewer's own like and collect flags.
 */
package com.brarotia.club.module.collection.response

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.home.bean.Club
import com.brarotia.club.module.home.bean.Cover
import com.brarotia.club.module.home.bean.Pic
import com.brarotia.club.module.home.response.Video
import com.brarotia.club.module.personal.response.User
import com.brarotia.core.user.ClubInfo
import java.io.Serializable

/**
 * Java serialization of this object succeeds only if every nested type is serializable too.
 */
data class CollectFeedTargetInfo(
    @SerializedName("club")
    val club: ClubInfo,
    @SerializedName("club_membership")
    val club_membership: Club,
    @SerializedName("collected_by_me")
    val collected_by_me: Boolean,

    @SerializedName("cover")
    val cover: Cover,
    @SerializedName("id")
    val id: Int,
    @SerializedName("images")
    val images: List<Pic>?,

    @SerializedName("liked_by_me")
    val liked_by_me: Boolean,



    @SerializedName("n_comments")
    val n_comments: Int,
    @SerializedName("n_likes")
    val n_likes: Int,
    @SerializedName("publish_time")
    val publish_time: Long,

    @SerializedName("text")
    val text: String,
    @SerializedName("type")
    val type: Int,


    @SerializedName("feed_type")
    val feed_type: Int,
    @SerializedName("user")
    val user: User,

    @SerializedName("video")
    val video: Video?
) : Serializable
