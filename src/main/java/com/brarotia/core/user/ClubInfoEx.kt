/*
 * Pairs a full ClubInfo with a separate name and avatar, decoded from the club_info, name and
 * avatar keys.
 */
package com.brarotia.core.user

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ClubInfoEx(
    @SerializedName("club_info") val club_info: ClubInfo,
    @SerializedName("name")  val name: String,
    @SerializedName("avatar") val avatar: Avatar,
):Serializable
