/*
 * Holds one user's membership state as Gson maps it from JSON, with each snake_case key matching
 * its property name.
 */
package com.brarotia.core.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only card_number may be null.
 */
data class MembershipStatus (
    @SerializedName("expire_time") val expire_time : Long,
    @SerializedName("first_subscribe_time") val first_subscribe_time : Long,
    @SerializedName("subscribed") val subscribed : Boolean,
    @SerializedName("card_number") val card_number : String?,
    @SerializedName("member_days_remaining") val member_days_remaining : Int
) : Serializable
