/*
 * Gson model of one VIP right, read from the id, desc, icon and desc_abbr keys, with all four
 * fields declared non-null.
 */
package com.brarotia.club.module.membership.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MembershipVipRight(
    @SerializedName("id")
    val id: Int,

    @SerializedName("desc")
    val desc: String,

    @SerializedName("icon")
    val icon: String,

    @SerializedName("desc_abbr")
    val desc_abbr: String
) : Serializable
