/*
 * Gson model that groups a MembershipUser, a MembershipStatusV2 and a ClubInfo read from one JSON
 * object, while materials keeps its elements untyped as Any.
 */
package com.brarotia.club.module.membership.response

import com.google.gson.annotations.SerializedName
import com.brarotia.core.user.ClubInfo
import java.io.Serializable

data class MembershipInfoBean(
    @SerializedName("user")
    val user: MembershipUser,

    @SerializedName("materials")
    val materials: List<Any>,

    @SerializedName("membership")
    val membership: MembershipStatusV2,

    @SerializedName("club")
    val club: ClubInfo,
) : Serializable
