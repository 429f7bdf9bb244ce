/*
 * Gson maps the JSON key "club_id" to the Int clubID and "source" to a String.
 */
package com.brarotia.club.module.webview.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class NavigationMembershipBean(
    @SerializedName("club_id")
    val clubID: Int,
    @SerializedName("source")
    val source:String
) : Serializable
