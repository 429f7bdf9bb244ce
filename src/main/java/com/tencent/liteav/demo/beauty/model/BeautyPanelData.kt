/*
 * Describes a beauty panel parsed from JSON by Gson: a background, styling for the tab names and a
 * list of BeautyTab entries, each holding its own TabItem list.
 */
package com.tencent.liteav.demo.beauty.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable needs every nested type to be Serializable, and BeautyTab and TabItem both are.
 */
data class BeautyPanelData(
    @SerializedName("beauty_bg")
    val beauty_bg: String,
    @SerializedName("beauty_tab_list")
    val beauty_tab_list: List<BeautyTab>,
    @SerializedName("beauty_tab_name_color_normal")
    val beauty_tab_name_color_normal: String,
    @SerializedName("beauty_tab_name_color_select")
    val beauty_tab_name_color_select: String,
    @SerializedName("beauty_tab_name_height")
    val beauty_tab_name_height: Int,
    @SerializedName("beauty_tab_name_size")
    val beauty_tab_name_size: Int,
    @SerializedName("beauty_tab_name_width")
    val beauty_tab_name_width: Int
) : Serializable
