/*
 * Gathers a user's card, membership state and privileges with ClubStatus and ClubInfo into one
 * Gson-decoded object; being Serializable, every nested type must be Serializable too.
 */
package com.brarotia.core.user

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MembershipInfo(
    @SerializedName("card_info") val card_info: CardInfo,
    @SerializedName("club_status") val club_status: ClubStatus,
    @SerializedName("membership_status") val membership_status: MembershipStatus,
    @SerializedName("club_info") val club_info: ClubInfo,
    @SerializedName("is_auto_renew") val is_auto_renew: Boolean,
    @SerializedName("user_privileges") val user_privileges: UserPrivileges
): Serializable
