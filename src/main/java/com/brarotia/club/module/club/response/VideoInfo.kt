/*
 * Holds the comment, like, play and collect counts Gson reads from JSON keys of the same names.
 */
package com.brarotia.club.module.club.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only n_collects is nullable, so it alone can be null.
 */
data class VideoInfo(

    @SerializedName("n_comments")
    val n_comments: Int,
    @SerializedName("n_likes")
    val n_likes: Int,
    @SerializedName("n_plays")
    val n_plays: Int,
    @SerializedName("n_collects")
    val n_collects: Int?

):Serializable
