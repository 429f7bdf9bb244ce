/*
 * Holds phone binding data that Gson fills from the JSON keys named in each SerializedName
 * annotation.
 */
package com.brarotia.club.module.setting.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserPhone(
    @SerializedName(value = "binding_status")
    val binding_status: Boolean,

    @SerializedName(value = "display_phone_number")
    val display_phone_number: String,

    @SerializedName(value = "country_code")
    val country_code: Int
) : Serializable
