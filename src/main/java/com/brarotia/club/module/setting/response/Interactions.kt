package com.brarotia.club.module.setting.response

import java.io.Serializable

/**
 * @param followers 粉丝
 * @param following 关注
 * @param likes 获赞
 */
data class Interactions(
    val followers: InteractionsItem,
    val following: InteractionsItem,
    val likes: InteractionsItem
) : Serializable
