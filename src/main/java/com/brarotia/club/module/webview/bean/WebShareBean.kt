/*
 * Holds title, desc, thumb and url strings read by Gson. All four fields are nullable, so any of
 * them may be absent or null.
 */
package com.brarotia.club.module.webview.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class WebShareBean(
    @SerializedName("title")
    val title: String?,
    @SerializedName("desc")
    val desc: String?,
    @SerializedName("thumb")
    val thumb: String?,
    @SerializedName("url")
    val url: String?
) : Serializable
