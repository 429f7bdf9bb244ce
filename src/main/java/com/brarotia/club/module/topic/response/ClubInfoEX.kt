/*
 * Describes a club as Gson reads it from JSON. Each property is filled from the JSON key named in
 * its SerializedName annotation, so a property can be renamed without changing the key it reads.
 */
package com.brarotia.club.module.topic.response

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.home.bean.Background
import com.brarotia.core.user.Avatar
import java.io.Serializable

/**
 * is_group and is_live are the only nullable properties, so a response without these keys leaves
 * them null rather than false, and callers must handle null. Equality and hashCode compare all
 * eleven properties, including the nested Background and Avatar values.
 */
data class ClubInfoEX(
        @SerializedName("artist_club_sign") val artist_club_sign: Background,
        @SerializedName("avatar") val avatar: Background,
        @SerializedName("background") val background: Background,
        @SerializedName("expire_time") val expire_time: Long,
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("support_color_background") val support_color_background: Background,
        @SerializedName("user_alias") val user_alias: String,
        @SerializedName("v") val v: Avatar,
        @SerializedName("is_group")val is_group: Boolean?,
        @SerializedName("is_live")val is_live: Boolean?
                  ) : Serializable
