/*
 * Conversation details that Gson reads from JSON, each SerializedName key mapping onto a field,
 * with the club and the user as nested objects.
 */
package com.brarotia.club.module.personal.response

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.home.bean.Club
import com.brarotia.club.module.home.response.UserBean

import java.io.Serializable

/**
 * Java serialization of this bean also serializes the nested Club and UserBean.
 */
data class ConversationDetailBean(
    @SerializedName("id")
    val conversationID: Int,
    @SerializedName("club")
    val club: Club,
    @SerializedName("remark")
    val remark: String,
    @SerializedName("should_show_welcome_message")
    val should_show_welcome_message: Boolean,
    @SerializedName("user")
    val user: UserBean
): Serializable
