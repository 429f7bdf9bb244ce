package com.brarotia.club.module.setting.response

import java.io.Serializable

/** The number of unread direct messages. */
data class SocialMessageUnreadBean(
    val count: Int
) : Serializable
