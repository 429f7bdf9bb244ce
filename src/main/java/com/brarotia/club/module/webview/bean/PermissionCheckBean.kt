/*
 * Both fields have default values; unlike type, desc is a var, so it can be reassigned later.
 */
package com.brarotia.club.module.webview.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PermissionCheckBean(
    @SerializedName("type")
    val type: String = "",

    @SerializedName("desc")
    var desc: String = ""
) : Serializable
