/*
 * Holds one member page entry: the user read from the "user" JSON key and whether that user is
 * followed.
 */
package com.brarotia.club.module.member.response

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.home.response.UserBean

import java.io.Serializable

data class MemberPageBeanItem(
    @SerializedName("user")
    val artist_user: UserBean,
    @SerializedName("followed")
    val followed: Boolean,
) : Serializable
