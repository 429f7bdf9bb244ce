/*
 * Describes one badge from JSON; its icon reuses the Background type, so it carries the same image
 * fields.
 */
package com.brarotia.core.user

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BadgeItem(
    @SerializedName("desc")
    val desc: String,
    @SerializedName("icon")
    val icon: Background,
    @SerializedName("id")
    val id: Int,
    @SerializedName("type")
    val type: String
): Serializable
