/*
 * Holds one gift entry decoded by Gson: its Pic image, integer type, value and currency codes, an
 * optional animation, and optional badge text and colours.
 */
package com.brarotia.club.module.live.bean

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.home.bean.Pic
import java.io.Serializable

data class Gift
(
    @SerializedName("id")
    val id: Int,

    @SerializedName("image")
    val image: Pic,

    @SerializedName("name")
    val name: String,

    @SerializedName("type")
    val type: Int,

    @SerializedName("value")
    val value: Int,

    @SerializedName("currency")
    val currency: Int,

    @SerializedName("animation")
    val animation: AnimationZIP?,

    @SerializedName("badge_str")
    val badgeStr: String?,

    @SerializedName("badge_background_color")
    val badgeBackgroundColor: String?,

    @SerializedName("badge_font_color")
    val badgeFontColor: String?
) : Serializable {
    // Only codes 1 and 2 have names here; the class itself never checks type or currency against
    // these constants.
    companion object {
        const val TYPE_CLAP = 1
        const val TYPE_ECHO = 2
    }
}
