/*
 * Holds one area-code entry as five strings, each filled by Gson from the JSON key of the same
 * name.
 */
package com.brarotia.club.module.area.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AreaCodePageBeanItem(
    @SerializedName("cl") val cl: String,
    @SerializedName("cn") val cn: String,
    @SerializedName("code") val code: String,
    @SerializedName("el") val el: String,
    @SerializedName("en") val en: String,
) : Serializable
