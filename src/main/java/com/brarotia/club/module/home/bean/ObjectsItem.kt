/*
 * Models one feed object as Gson decodes it: the post's text, its images and optional video, its
 * author and club, and the counts and flags for likes, comments and collection.
 */
package com.brarotia.club.module.home.bean

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.club.response.Video
import com.brarotia.club.module.personal.response.User
import com.brarotia.core.user.ClubInfo
import java.io.Serializable

/**
 * Only images and video are declared nullable, so Kotlin callers must null-check just those two.
 * Java serialization requires every nested type to be Serializable too.
 */
data class ObjectsItem(
    @SerializedName("club")
    val club: ClubInfo,
    @SerializedName("cover")
    val cover: Cover,
    @SerializedName("id")
    val id: Int,
    @SerializedName("images")
    val images: List<Pic>?,
    @SerializedName("text")
    val text: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("feed_type")
    val feed_type: Int,
    @SerializedName("user")
    val user: User,
    @SerializedName("video")
    val video: Video?,
    @SerializedName("publish_time")
    val publish_time: Long,
    @SerializedName("n_likes")
    val n_likes: Int,
    @SerializedName("n_comments")
    val n_comments: Int,
    @SerializedName("liked_by_me")
    val liked_by_me: Boolean,
    @SerializedName("collected_by_me")
    val collected_by_me: Boolean,
    @SerializedName("club_membership")
    val club_membership: Club
) : Serializable
