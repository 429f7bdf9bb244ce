/*
 * Holds interaction counts that Gson reads from JSON. Only n_collects is nullable; the other two
 * read 0 when their key is missing.
 */
package com.brarotia.club.module.home.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Info(
    @SerializedName("n_comments")
    val n_comments: Int,
    @SerializedName("n_likes")
    val n_likes: Int,
    @SerializedName("n_collects")
    val n_collects:Int?,


) : Serializable
