/*
 * Names a card's holder and their Avatar, as nested under the holder key of CardInfo.
 */
package com.brarotia.core.user

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CardInfoHolder(
    @SerializedName("name")
    val name: String,
    @SerializedName("avatar")
    val avatar: Avatar
): Serializable
