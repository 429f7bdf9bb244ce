/*
 * Gson maps six JSON fields into this Serializable record, and every property is declared
 * non-null.
 */
package com.brarotia.club.module.webview.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * buriedPointData is a string-to-string map, and club_name keeps its JSON key spelling as the
 * property name.
 */
data class DownloadVideoBean(
    @SerializedName("url")
    val url: String,
    @SerializedName("cover")
    val cover: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("ident")
    val ident: String,
    @SerializedName("club_name")
    val club_name: String,
    @SerializedName("buriedPointData")
    val buriedPointData: Map<String, String>,
) : Serializable
