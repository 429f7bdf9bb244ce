/*
 * Group message payload in which every field is nullable, and gift defaults to null when an
 * instance is built in Kotlin code.
 */
package com.brarotia.club.module.live.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GroupMessageBean(
    @SerializedName("content")
    val content: String?,
    @SerializedName("user")
    val user: User?,
    @SerializedName("message_type")
    val message_type: Int?,
    @SerializedName("gift")
    val gift: GiftBean? = null
) : Serializable
