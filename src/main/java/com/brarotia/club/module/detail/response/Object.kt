/*
 * Holds one posted entry with its author, text, like flags and nested replies, filled by Gson from
 * the annotated JSON keys.
 */
package com.brarotia.club.module.detail.response

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.home.response.UserBean
import java.io.Serializable

/**
 * Keys create_time and ip_address map to time and address, while the other properties keep their
 * key names; only address and parent accept null.
 */
data class Object(
    @SerializedName("user")
    val user: UserBean,
    @SerializedName("id")
    val id: Int,
    @SerializedName("info")
    val info: Info,
    @SerializedName("liked_by_me")
    val liked_by_me: Boolean,
    @SerializedName("text")
    val text: String,
    @SerializedName("create_time")
    val time: Long,
    @SerializedName("replies")
    val replies: List<RepliesItem>,
    @SerializedName("ip_address")
    val address:String?,
    @SerializedName("allow_like")
    val allowLike: Boolean,
    @SerializedName("topic_content")
    val topic_content: Int,
    @SerializedName("parent")
    val parent: Int?
):Serializable
