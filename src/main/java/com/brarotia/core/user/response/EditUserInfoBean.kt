/*
 * Holds a user's avatar, id, name and role as read by Gson from the matching JSON keys; being
 * Serializable, it can be put into Intents or Bundles.
 */
package com.brarotia.core.user.response

import com.google.gson.annotations.SerializedName
import com.brarotia.core.user.Avatar
import java.io.Serializable

data class EditUserInfoBean(
    @SerializedName("avatar")
    val avatar: Avatar,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("role")
    val role: Int
) : Serializable
