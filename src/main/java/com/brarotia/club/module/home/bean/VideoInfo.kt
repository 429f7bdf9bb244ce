/*
 * Holds Gson-parsed comment, like and play counts; an absent key leaves its count at zero.
 */
package com.brarotia.club.module.home.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoInfo(
    @SerializedName("n_comments")
    val n_comments: Int,
    @SerializedName("n_likes")
    val n_likes: Int,
    @SerializedName("n_plays")
    val n_plays: Int
): Serializable
