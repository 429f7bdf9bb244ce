/*
 * Gson reads an rtmp address and its expiry time into this serializable value.
 */
package com.brarotia.club.module.live.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PushInfo(
    @SerializedName("rtmp") val rtmp: String,
    @SerializedName("expires_time") val expires_time: Long
) : Serializable
