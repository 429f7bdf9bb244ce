/*
 * Gson reads the JSON key "is_full" into the property is_full_screen, which has a different name.
 */
package com.brarotia.club.module.webview.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FullScreenBean(
    @SerializedName("is_full")
    val is_full_screen: Boolean
) : Serializable
