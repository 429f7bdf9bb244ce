/*
 * Carries comment, like and collect counts parsed by Gson; Serializable.
 */
package com.brarotia.club.module.collection.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * n_collects is nullable, so a value without a collect count can hold null.
 */
data class Info(
    @SerializedName("n_comments")
    val n_comments: Int,
    @SerializedName("n_likes")
    val n_likes: Int,
    @SerializedName("n_collects")
    val n_collects: Int?
) : Serializable{
    /**
     * A null n_collects prints as null.
     */
    override fun toString(): String {
        return "Info(n_comments=$n_comments, n_likes=$n_likes, n_collects=$n_collects)"
    }
}
