/*
 * Carries the comment, like and collect counts as parsed by Gson.
 */
package com.brarotia.club.module.detail.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only n_collects is mutable and nullable.
 */
data class StoryDetailInfo(
    @SerializedName("n_comments")
    val n_comments: Int,
    @SerializedName("n_likes")
    val n_likes: Int,
    @SerializedName("n_collects")
    var n_collects: Int?
):Serializable
