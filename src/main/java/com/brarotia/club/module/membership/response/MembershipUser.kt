/*
 * Gson model of a member's profile counters, with each field read from the JSON key of the same
 * name.
 */
package com.brarotia.club.module.membership.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * point_rate, vip_days and vip_days_rate are nullable, so an absent or null key reads as null,
 * while a missing Int such as level defaults to 0.
 */
data class MembershipUser(
    @SerializedName("name")
    val name: String,

    @SerializedName("claps")
    val claps: Int,

    @SerializedName("echos")
    val echos: Int,

    @SerializedName("points")
    val points: Int,

    @SerializedName("point_rate")
    val point_rate: Float?,

    @SerializedName("vip_days")
    val vip_days: Int?,

    @SerializedName("vip_days_rate")
    val vip_days_rate: Float?,


    @SerializedName("level")
    val level: Int
) : Serializable
