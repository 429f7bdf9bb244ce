/*
 * Holds the screenName string that Gson reads from the same-named JSON key.
 */
package com.brarotia.club.module.webview.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ScreenNameBean(
    @SerializedName("screenName")
    val screenName: String
) : Serializable
