/*
 * Gson-mapped push payload with location, title and message, all nullable; GTPushMessageService
 * reads only location.
 */
package com.brarotia.club.push.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PushMessage(
    @SerializedName("location")
    val location: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("message")
    val message: String?
) : Serializable
