/*
 * Carries a video's comment, like and play counts, read by Gson from the n_ keys and Serializable.
 */
package com.brarotia.club.module.collection.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CollectVideoVideoInfo(
    @SerializedName("n_comments")
    val n_comments: Int,
    @SerializedName("n_likes")
    val n_likes: Int,
    @SerializedName("n_plays")
    val n_plays: Int
) : Serializable{
    /**
     * Prints all three counts in declaration order.
     */
    override fun toString(): String {
        return "CollectVideoVideoInfo(n_comments=$n_comments, n_likes=$n_likes, n_plays=$n_plays)"
    }
}
