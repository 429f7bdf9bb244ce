/*
 * Carries a club's id, name, card cover and list of rights as parsed from JSON, and sits inside
 * MembershipDetailBean under the club key.
 */
package com.brarotia.club.module.membership.response

import com.google.gson.annotations.SerializedName
import com.brarotia.core.user.Background
import java.io.Serializable

data class MembershipClub(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("vip_card_cover")
    val vip_card_cover: Background,
    @SerializedName("vip_rights")
    val vip_rights: List<MembershipVipRight>
) : Serializable
