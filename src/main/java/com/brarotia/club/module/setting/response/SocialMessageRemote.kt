package com.brarotia.club.module.setting.response

import java.io.Serializable

/**
 * A chat row for a message the other user sent; index and image_url as in SocialMessageLocal.
 */
data class SocialMessageRemote(
    val message: SocialMessageItem,
    val index: Int?,
    val image_url: String?
) : Serializable
