/*
 * Describes a club as parsed from JSON, with its id, name, user alias and images, and is
 * Serializable so it can be carried inside CardInfo.
 */
package com.brarotia.club.module.membership.response

import com.google.gson.annotations.SerializedName
import com.brarotia.core.user.Avatar
import com.brarotia.core.user.Background
import java.io.Serializable

data class ClubInfo(
    @SerializedName("avatar") val avatar: Avatar,
    @SerializedName("background") val background: Background,
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("user_alias") val user_alias: String,
    @SerializedName("v") val v: Avatar
) : Serializable
