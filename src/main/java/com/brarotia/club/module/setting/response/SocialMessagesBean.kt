package com.brarotia.club.module.setting.response

import java.io.Serializable

/**
 * One page of a direct-message conversation; next is null or empty on the last page.
 */
data class SocialMessagesBean(
    val count: Int,
    val previous: String?,
    val next: String?,
    val results: List<SocialMessageItem>
) : Serializable
