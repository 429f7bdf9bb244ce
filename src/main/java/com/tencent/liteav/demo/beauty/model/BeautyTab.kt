/*
 * Holds one tab of the panel: its id, name and type, styling for item icons, names and level
 * controls, and the items it offers.
 */
package com.tencent.liteav.demo.beauty.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills these properties by reflection, so a key missing from the JSON leaves a non-null
 * property null or an Int at 0. tab_item_list is a MutableList, so items can be added or removed
 * after parsing.
 */
data class BeautyTab(
    @SerializedName("tab_id")
    val tab_id: Int,
    @SerializedName("tab_item_icon_height")
    val tab_item_icon_height: Int,
    @SerializedName("tab_item_icon_width")
    val tab_item_icon_width: Int,
    @SerializedName("tab_item_level_hint_color")
    val tab_item_level_hint_color: String,
    @SerializedName("tab_item_level_hint_size")
    val tab_item_level_hint_size: Int,
    @SerializedName("tab_item_level_progress_drawable")
    val tab_item_level_progress_drawable: String,
    @SerializedName("tab_item_level_progress_thumb")
    val tab_item_level_progress_thumb: String,
    @SerializedName("tab_item_level_value_color")
    val tab_item_level_value_color: String,
    @SerializedName("tab_item_level_value_size")
    val tab_item_level_value_size: Int,
    @SerializedName("tab_item_list")
    val tab_item_list: MutableList<TabItem>,
    @SerializedName("tab_item_list_default_selected_index")
    val tab_item_list_default_selected_index: Int,
    @SerializedName("tab_item_name_color_normal")
    val tab_item_name_color_normal: String,
    @SerializedName("tab_item_name_color_select")
    val tab_item_name_color_select: String,
    @SerializedName("tab_item_name_size")
    val tab_item_name_size: Int,
    @SerializedName("tab_name")
    val tab_name: String,
    @SerializedName("tab_type")
    val tab_type: Int
) : Serializable
