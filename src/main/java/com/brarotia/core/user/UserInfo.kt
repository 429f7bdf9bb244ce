/*
 * Describes a user's profile as decoded by Gson; avatar, decoration and name are var, so they can
 * be changed in place.
 */
package com.brarotia.core.user

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserInfo (
    @SerializedName("avatar") var avatar : Avatar,
    @SerializedName("avatar_decoration") var avatar_decoration : Avatar?, // nullable
    @SerializedName("id") val id : Int,
    @SerializedName("name") var name : String,
    @SerializedName("role") val role : Int,
    @SerializedName("unread_count") val unread_count : Int
) : Serializable
