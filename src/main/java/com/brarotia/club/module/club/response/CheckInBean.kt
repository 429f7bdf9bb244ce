/*
 * Carries a check-in result: the consecutive check-in count, today's rank and an exceeded
 * percentage.
 */
package com.brarotia.club.module.club.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * exceeded_percentage arrives as a String, not a number.
 */
data class CheckInBean(
        @SerializedName("continuous_checkin")
        val continuous_checkin: Int,
        @SerializedName("today_checkin_rank")
        val today_checkin_rank: Int,
        @SerializedName("exceeded_percentage")
        val exceeded_percentage: String
) : Serializable
