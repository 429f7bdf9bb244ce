/*
 * Holds one selectable item of a tab: its icons, id, name, type, material URL and level.
 */
package com.tencent.liteav.demo.beauty.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * item_level is the only var, and as a data-class field it is part of equals and hashCode.
 */
data class TabItem(
    @SerializedName("item_icon_normal")
    val item_icon_normal: String,
    @SerializedName("item_icon_select")
    val item_icon_select: String,
    @SerializedName("item_id")
    val item_id: Int,
    @SerializedName("item_level")
    var item_level: Int,
    @SerializedName("item_material_url")
    val item_material_url: String,
    @SerializedName("item_name")
    val item_name: String,
    @SerializedName("item_type")
    val  item_type: Int,
) : Serializable
