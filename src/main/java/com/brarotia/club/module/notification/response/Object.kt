/*
 * One notification entry as Gson maps it: type, source id, URL, read state, creation time and its
 * nested ExtraInfo details.
 */
package com.brarotia.club.module.notification.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Object(
    @SerializedName("create_time")
    val create_time: Long,
    @SerializedName("extra_info")
    val extra_info: ExtraInfo,
    @SerializedName("src_id")
    val src_id: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("url")
    val url: String,
    @SerializedName("is_read")
    val is_read: Boolean
) : Serializable
