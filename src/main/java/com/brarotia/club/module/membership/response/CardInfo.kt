/*
 * Holds the card data parsed from JSON: club details plus club and membership status, each field
 * bound to its key by @SerializedName.
 */
package com.brarotia.club.module.membership.response

import com.google.gson.annotations.SerializedName
import com.brarotia.core.user.ClubStatus
import com.brarotia.core.user.MembershipStatus
import java.io.Serializable

data class CardInfo(
    @SerializedName("club_info") val club_info: ClubInfo,
    @SerializedName("club_status") val club_status: ClubStatus,
    @SerializedName("membership_status") val membership_status: MembershipStatus
) : Serializable
