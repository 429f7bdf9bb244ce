/*
 * Comment and like counts of a collected story, read from n_comments and n_likes.
 */
package com.brarotia.club.module.collection.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CollectStoryInfo(
    @SerializedName("n_comments")
    val n_comments: Int,
    @SerializedName("n_likes")
    val n_likes: Int
) : Serializable
