/*
 * Carries one club's avatar, background, id, name and user alias, mapped by Gson from the JSON
 * keys in @SerializedName and kept Serializable.
 */
package com.brarotia.club.module.club.response

import com.google.gson.annotations.SerializedName
import com.brarotia.core.user.Avatar
import java.io.Serializable

data class ClubX(
    @SerializedName("avatar")
    val avatar: Avatar,
    @SerializedName("background")
    val background: Background,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("user_alias")
    val user_alias: String
) : Serializable
