/*
 * Holds one user's profile as read by Gson from JSON: avatar, optional decoration, badges and
 * club-member info.
 */
package com.brarotia.club.module.topic.response

import com.google.gson.annotations.SerializedName
import com.brarotia.core.user.Avatar
import com.brarotia.core.user.BadgeItem
import java.io.Serializable

/**
 * The club_info JSON key is read into club_info_ex, and every other key matches its field name.
 */
data class UserBean(
    @SerializedName("avatar")
    val avatar: Avatar, // 头像信息
    @SerializedName("avatar_decoration")
    val avatar_decoration: Avatar?, // 头像装饰信息
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("role")
    val role: Int,
    @SerializedName("badges")
    val badges: ArrayList<BadgeItem>?, // 用户勋章列表
    @SerializedName("club_info")
    val club_info_ex: ClubInfoEX?, // 会员信息
) : Serializable
