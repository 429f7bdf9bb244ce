/*
 * Holds a single url string that Gson maps from the JSON key "url".
 */
package com.brarotia.club.module.webview.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SaveImageBean (
    @SerializedName("url")
    val url: String
) : Serializable
