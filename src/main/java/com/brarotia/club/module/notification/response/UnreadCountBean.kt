/*
 * Wraps the unread notification count read from the num key.
 */
package com.brarotia.club.module.notification.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UnreadCountBean(
    @SerializedName("num")
    val num: Int
) : Serializable
