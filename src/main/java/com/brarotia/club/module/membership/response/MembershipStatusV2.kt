/*
 * Gson model of a membership's status, with each field read from the JSON key of the same
 * snake_case name.
 */
package com.brarotia.club.module.membership.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson does not enforce Kotlin nullability, so a missing expires_date can still arrive as null and
 * a missing number as 0; card_number is the only field declared nullable.
 */
data class MembershipStatusV2(
    @SerializedName("expires_at")
    val expires_at: Long,

    @SerializedName("first_subscribe_time")
    val first_subscribe_time: Long,

    @SerializedName("subscribed")
    val subscribed: Boolean,

    @SerializedName("card_number")
    val card_number: String?,

    @SerializedName("member_days_remaining")
    val member_days_remaining: Int,

    @SerializedName("paid_days")
    val paid_days: Int,


    @SerializedName("expires_date")
    val expires_date: String
) : Serializable
