/*
 * Models a user card from JSON, nesting an Avatar, a Background and a CardInfoHolder that Gson
 * builds under their keys.
 */
package com.brarotia.core.user

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CardInfo(
    @SerializedName("avatar")
    val avatar: Avatar,
    @SerializedName("background")
    val background: Background,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("user_alias")
    val user_alias: String,
    @SerializedName("holder")
    val holder: CardInfoHolder
): Serializable
