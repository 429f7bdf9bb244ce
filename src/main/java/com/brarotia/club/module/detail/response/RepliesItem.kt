/*
 * Holds one reply inside an Object's replies list, parsed by Gson and serializable along with that
 * Object.
 */
package com.brarotia.club.module.detail.response

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.home.response.UserBean
import java.io.Serializable

/**
 * reply_user is the only nullable field here; unlike in Object, create_time keeps its JSON key as
 * the property name.
 */
data class RepliesItem(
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
    @SerializedName("reply_user")
    val reply_user: UserBean?,
    @SerializedName("text")
    val text: String,
    @SerializedName("comment_id")
    val comment_id: Int,
    @SerializedName("allow_like")
    val allowLike: Boolean
):Serializable
