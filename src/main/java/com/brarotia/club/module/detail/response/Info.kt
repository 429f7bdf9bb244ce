/*
 * Counts of comments, likes and collects that MomentDetailPageBean nests under "info"; only
 * n_collects may be null.
 */
package com.brarotia.club.module.detail.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Info(
    @SerializedName("n_comments")
    val n_comments: Int,
    @SerializedName("n_likes")
    val n_likes: Int,
    @SerializedName("n_collects")
    val n_collects: Int?
) : Serializable
