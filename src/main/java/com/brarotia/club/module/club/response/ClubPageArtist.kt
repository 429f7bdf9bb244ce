/*
 * Describes an artist entry on a club page: an Avatar, the club id, a name, a numeric role and the
 * entry's own id.
 */
package com.brarotia.club.module.club.response

import com.google.gson.annotations.SerializedName
import com.brarotia.core.user.Avatar
import java.io.Serializable

/**
 * role is kept as a raw Int with no enum mapping.
 */
data class ClubPageArtist(
        @SerializedName("avatar")
        val avatar: Avatar,
        @SerializedName("club_id")
        val club_id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("role")
        val role: Int,
        @SerializedName("id")
        val id: Int
) : Serializable
