/*
 * Gson model of a post's artist, including the id of its club.
 */
package com.brarotia.club.module.post.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Artist(
    @SerializedName("club_id")
    val club_id: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String
) : Serializable
