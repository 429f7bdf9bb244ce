/*
 * One named stream with flv and hls addresses, filled by Gson and serializable within PlayInfo.
 */
package com.brarotia.club.module.live.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Stream(
    @SerializedName("flv") val flv: String,
    @SerializedName("hls") val hls: String,
    @SerializedName("name") val name: String
) : Serializable
