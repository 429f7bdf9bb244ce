/*
 * Gson model of a post's counters: number of comments and number of likes.
 */
package com.brarotia.club.module.post.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Info(
    @SerializedName("n_comments")
    val n_comments: Int,
    @SerializedName("n_likes")
    val n_likes: Int
): Serializable
