/*
 * Gson model of a user as the JSON carries it. avatar_decoration, badges and club_info may be
 * absent, so those fields are nullable.
 */
package com.brarotia.club.module.home.response

import com.google.gson.annotations.SerializedName
import com.brarotia.core.user.Avatar
import com.brarotia.core.user.BadgeItem
import java.io.Serializable

/**
 * The JSON key club_info is read into club_info_ex.
 */
data class UserBean(
    @SerializedName("avatar")
    val avatar: Avatar,
    @SerializedName("avatar_decoration")
    val avatar_decoration: Avatar?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("role")
    val role: Int,
    @SerializedName("badges")
    val badges: ArrayList<BadgeItem>?,
    @SerializedName("club_info")
    val club_info_ex: ClubInfoEX?
) : Serializable
