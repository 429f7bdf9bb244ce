/*
 * Bundles club info, club status and membership status into one Gson-parsed object;
 * Java-serializing it also needs those three types to be Serializable.
 */
package com.brarotia.club.module.home.bean

import com.google.gson.annotations.SerializedName
import com.brarotia.core.user.ClubInfo
import com.brarotia.core.user.ClubStatus
import com.brarotia.core.user.MembershipStatus
import java.io.Serializable

data class Club(
    @SerializedName("club_info")
    val club_info: ClubInfo,
    @SerializedName("club_status")
    val club_status: ClubStatus,
    @SerializedName("membership_status")
    val membership_status: MembershipStatus
) : Serializable
