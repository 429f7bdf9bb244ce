/*
 * Holds a notification's detail fields as Gson maps them, each property bound to the snake_case
 * JSON key beside it. Serializable lets it travel inside Object through a Bundle or Intent.
 */
package com.brarotia.club.module.notification.response

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.home.bean.Announcement
import com.brarotia.club.module.home.response.UserBean
import java.io.Serializable

data class ExtraInfo(
    @SerializedName("announcement")
    val announcement: Announcement,
    @SerializedName("comment_id")
    val comment_id: Int,
    @SerializedName("comment_target_id")
    val comment_target_id: Int,
    @SerializedName("comment_target_type")
    val comment_target_type: Int,
    @SerializedName("comment_text")
    val comment_text: String,
    @SerializedName("comment_reply_text")
    val comment_reply_text: String,
    @SerializedName("n_likes")
    val n_likes: Int,
    @SerializedName("sample_liked_users")
    val sample_liked_users: List<UserBean>,
    @SerializedName("sender_user")
    val sender_user: UserBean,
    @SerializedName("text")
    val text: String,
    @SerializedName("time")
    val time: Long,
    @SerializedName("title")
    val title: String
) : Serializable
