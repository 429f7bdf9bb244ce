package com.brarotia.club.module.setting.response

import java.io.Serializable

/**
 * 粉丝、关注集合中, 用户实体
 * @param user_id 用户ID
 * @param nickname 用户名
 * @param follow_status 关注状态
 * @param avatar 用户头像
 */
data class FollowUserBean(
    val user_id: Int,
    val nickname: String,
    var follow_status: Int,
    var role: Int,
    var artist_club_id: Int,
    var artist_club_is_group: Boolean,
    val avatar: Avatar
) : Serializable
