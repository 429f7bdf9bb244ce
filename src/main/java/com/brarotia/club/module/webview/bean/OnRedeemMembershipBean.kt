/*
 * Gson maps the JSON key "club_id" to the Int property clubID.
 */
package com.brarotia.club.module.webview.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OnRedeemMembershipBean(
    @SerializedName("club_id")
    val clubID: Int
) : Serializable
