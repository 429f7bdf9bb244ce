/*
 * Message author read from JSON and shared by Object and SendMessageBean. Avatar, badges and club
 * info are nested types, and club_info is the only field declared nullable.
 */
package com.brarotia.club.module.personal.response

import com.google.gson.annotations.SerializedName
import com.brarotia.core.user.Avatar
import com.brarotia.core.user.BadgeItem
import com.brarotia.core.user.ClubInfo

import java.io.Serializable

data class User(
    @SerializedName("avatar")
    val avatar: Avatar,
    @SerializedName("badges")
    val badges: List<BadgeItem>,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("role")
    val role: Int,
    @SerializedName("club_info")
    val club_info: ClubInfo?
): Serializable
