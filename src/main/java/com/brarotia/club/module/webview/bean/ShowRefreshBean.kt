/*
 * Carries a single shown flag, which Gson maps from the JSON "shown" key.
 */
package com.brarotia.club.module.webview.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShowRefreshBean(
    @SerializedName("shown")
    val shown: Boolean
) : Serializable
