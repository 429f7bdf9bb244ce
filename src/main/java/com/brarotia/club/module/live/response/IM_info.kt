/*
 * User display data for IM: badges, name color, name and an optional avatar.
 */
package com.brarotia.club.module.live.response

import com.google.gson.annotations.SerializedName
import com.brarotia.core.user.Avatar
import com.brarotia.core.user.BadgeItem
import java.io.Serializable

/**
 * Only avatar is nullable; name_color stays a raw string.
 */
data class IM_info(
    // 徽章信息
    @SerializedName("badges")
    val badges: List<BadgeItem>,
    // 名字颜色
    @SerializedName("name_color")
    val name_color: String,
    @SerializedName("name")
    // 用户名
    val name: String,
    // 头像
    @SerializedName("avatar")
    val avatar: Avatar?
) : Serializable
