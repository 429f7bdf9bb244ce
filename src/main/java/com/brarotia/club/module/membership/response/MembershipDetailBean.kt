/*
 * Gathers the user, goods, membership status and club of one response; goods is a MutableList, so
 * callers may add, remove or reorder entries after parsing.
 */
package com.brarotia.club.module.membership.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MembershipDetailBean(
    @SerializedName("user") val user: MembershipUser,
    @SerializedName("goods") val goods: MutableList<MembershipGood>,
    @SerializedName("membership") val membership: MembershipStatusV2,
    @SerializedName("club") val club: MembershipClub
) : Serializable
