/*
 * Carries the user_can_hide flag, which Gson maps from its snake-case JSON key.
 */
package com.brarotia.club.module.webview.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShowLoadingBean(
    @SerializedName("user_can_hide")
    val user_can_hide: Boolean
) : Serializable
