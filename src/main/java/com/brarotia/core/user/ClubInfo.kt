/*
 * Holds a club's profile as decoded from JSON, each property bound to its key by a Gson
 * SerializedName annotation. It is Serializable, so Avatar, Background and BadgeItem must be
 * Serializable too or writing it fails.
 */
package com.brarotia.core.user

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Nullable properties may be absent; badges is mutable, and instances made with copy share that
 * same list.
 */
data class ClubInfo(
    @SerializedName("avatar")  val avatar: Avatar,
    @SerializedName("background") val background: Background,
    @SerializedName("id") val id: Int,
    @SerializedName("joined") val joined: Boolean,
    @SerializedName("name") val name: String,
    @SerializedName("subscribed") val subscribed: Boolean,
    @SerializedName("user_alias") val user_alias: String,
    @SerializedName("v") val v: Avatar,
    @SerializedName("slogan") val slogan: String,
    @SerializedName("checkin_url") val checkin_url: String?,
    @SerializedName("is_group") val is_group: Boolean?,
    @SerializedName("is_live") val is_live: Boolean?,
    @SerializedName("background_v2") val background_v2: Background?,
    @SerializedName("vip_card_cover") val vip_card_cover: Background?,
    @SerializedName("vip_card_back_cover") val vip_card_back_cover: Background?,
    @SerializedName("type") val type: Int,  //1 默认 2 TC
    @SerializedName("badges") val badges: MutableList<BadgeItem>,
    @SerializedName("show_checkin_btn") val showCheckIn: Boolean,
    @SerializedName("home_color") val homeColor: String?,
    @SerializedName("home_bg") val homeBg: Background?,
) : Serializable{
    /**
     * Named values for type, as its inline note gives: 1 for the default club, 2 for TC.
     */
    companion object{
        const val CLUB_TYPE_DEFAULT = 1
        const val CLUB_TYPE_TC = 2
    }
}
