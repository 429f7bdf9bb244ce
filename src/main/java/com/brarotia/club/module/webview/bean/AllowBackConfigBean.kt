/*
 * Holds one Gson-mapped Boolean read from the JSON key "allowed", and is Serializable.
 */
package com.brarotia.club.module.webview.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AllowBackConfigBean(
    @SerializedName("allowed")
    val allowed: Boolean,
) : Serializable
