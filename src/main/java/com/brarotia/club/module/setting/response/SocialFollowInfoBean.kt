/*
 * Has the same shape as SocialConversationBean, but previous and next are non-null and results
 * holds FollowUserBean items.
 */
package com.brarotia.club.module.setting.response

import java.io.Serializable

data class SocialFollowInfoBean(
    val count: Int,
    val previous: String,
    val next: String,
    val results: List<FollowUserBean>
): Serializable
