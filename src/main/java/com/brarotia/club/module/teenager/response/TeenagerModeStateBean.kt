/*
 * Holds teenager-mode state that Gson maps from the JSON keys is_close, is_continue and msg.
 */
package com.brarotia.club.module.teenager.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TeenagerModeStateBean(
    @SerializedName("is_close")
    val is_close: Boolean, // 是否关闭
    @SerializedName("is_continue")
    val is_continue: Boolean,
    @SerializedName("msg")
    val msg: String
) : Serializable
