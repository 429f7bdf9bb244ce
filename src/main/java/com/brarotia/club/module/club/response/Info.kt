/*
 * Comment, like and collect counts from JSON; a missing comment or like count reads as 0, a
 * missing collect count as null.
 */
package com.brarotia.club.module.club.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Info(
    @SerializedName("n_comments")
    val n_comments: Int,
    @SerializedName("n_likes")
    val n_likes: Int,
    @SerializedName("n_collects")
    val n_collects: Int?
):Serializable
