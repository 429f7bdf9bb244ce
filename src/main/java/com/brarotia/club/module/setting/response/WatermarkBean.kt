/*
 * Pairs a light and a dark watermark Pic, read by Gson from the watermark_light and watermark_dark
 * keys.
 */
package com.brarotia.club.module.setting.response

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.home.bean.Pic
import java.io.Serializable

data class WatermarkBean(
    @SerializedName(value = "watermark_light")
    val watermarkLight: Pic,

    @SerializedName(value = "watermark_dark")
    val watermarkDark: Pic
) : Serializable
