/*
 * Wraps one Boolean that Gson reads from the JSON key "enabled"; Serializable.
 */
package com.brarotia.club.module.webview.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LeakagePreventionBean(
    @SerializedName("enabled")
    val enabled: Boolean
) : Serializable
