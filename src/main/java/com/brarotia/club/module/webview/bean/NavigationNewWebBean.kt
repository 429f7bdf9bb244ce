package com.brarotia.club.module.webview.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 *
 *
 * @Description: 正常跳转web页面
 */
data class NavigationNewWebBean(
    @SerializedName("url")
    val url: String
) : Serializable
