/*
 * Pairs a user's name and avatar with the club data read from the club_info JSON key.
 */
package com.brarotia.club.module.club.response

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.home.bean.Club
import com.brarotia.core.user.Avatar
import java.io.Serializable

data class UserClubInfoBean(
    @SerializedName("club_info")
    val club_info: Club,
    @SerializedName("name")
    val name: String,
    @SerializedName("avatar")
    val avatar: Avatar
) : Serializable
