package com.brarotia.club.module.setting.response

import java.io.Serializable

/**
 * A user's social profile as api/app/user/userinfo returns it; Serializable so it can travel in a
 * Bundle (SettingPersonalInfoFragmentArgs, SocialUserInfoDirections).
 */
data class SocialUserInfoBean(
    val user_id: Int,
    val nickname: String,
    val bio: String?,
    val role: Int,
    val is_self: Boolean,
    val follow_status: Int,
    val avatar: Avatar,
    val avatar_decoration: Avatar?,
    val background_image: BackgroundImage,
    val interactions: Interactions,
    val tab_visible: TabVisible
) : Serializable

/** Whether the posts and likes tabs of a profile are shown to others. */
data class TabVisible(
    val post: Boolean,
    val like: Boolean
) : Serializable
