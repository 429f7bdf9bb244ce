/*
 * Gson fills the expiry time and the Stream list, and Serializable lets it travel within
 * LiveInfoV2Bean.
 */
package com.brarotia.club.module.live.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PlayInfo(
    @SerializedName("expires_time") val expires_time: Long,
    @SerializedName("streams") val streams: List<Stream>
) : Serializable
