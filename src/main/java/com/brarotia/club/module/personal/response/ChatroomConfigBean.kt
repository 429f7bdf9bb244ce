/*
 * Chatroom settings that Gson reads from JSON, mapping each snake_case key onto a field and
 * keeping the club membership as a nested Club.
 */
package com.brarotia.club.module.personal.response

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.home.bean.Club

import java.io.Serializable

data class ChatroomConfigBean(
    @SerializedName("club_id")
    val clubID: Int,
    @SerializedName("can_send")
    val canSend: Boolean,
    @SerializedName("title")
    val title: String,
    @SerializedName("club_membership")
    val club_membership: Club
): Serializable
