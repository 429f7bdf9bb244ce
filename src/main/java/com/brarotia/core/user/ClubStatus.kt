/*
 * Carries a user's join state in a club and the character limit for comments, decoded by Gson from
 * snake_case keys.
 */
package com.brarotia.core.user

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ClubStatus(
    @SerializedName("first_join_time") val first_join_time: Long,
    @SerializedName("joined") val joined: Boolean,
    @SerializedName("comment_char_nums_limit") val comment_char_nums_limit: Int
): Serializable
