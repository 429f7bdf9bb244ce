package com.brarotia.club.module.setting.response

import java.io.Serializable

/**
 * A chat row for a message the current user sent. An image message gives one row per image:
 * index is that image's place and image_url its url pattern; both are null for other types.
 */
data class SocialMessageLocal(
    val message: SocialMessageItem,
    val index: Int?,
    val image_url: String?
) : Serializable
