/*
 * Describes one story entry decoded by Gson, combining its club, cover, pictures and text with
 * flags for the current viewer's like, collect and comment state.
 */
package com.brarotia.club.module.club.response

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.home.bean.Club
import com.brarotia.club.module.home.bean.Cover
import java.io.Serializable

/**
 * Only status and tips_time are nullable Kotlin types; allow_comment and allow_like map onto
 * camelCase properties, so the SerializedName value, not the property name, must match the JSON
 * key.
 */
data class StoryPageObject(
    @SerializedName("club")
    val club: Club,
    @SerializedName("cover")
    val cover: Cover,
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
    @SerializedName("text")
    val text: String,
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
    val status: Int?,
    @SerializedName("tips_time")
    val tips_time: Long?,
) : Serializable
