/*
 * One page of notifications: items, which may be null, plus a has_next flag.
 */
package com.brarotia.club.module.notification.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class NotificationPageBean(
    @SerializedName("has_next")
    val has_next: Boolean,
    @SerializedName("objects")
    val objects: List<Object?>
) : Serializable
