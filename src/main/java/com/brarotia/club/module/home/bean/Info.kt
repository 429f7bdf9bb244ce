/*
 * Maps just the comment and like counts of an item from JSON.
 */
package com.brarotia.club.module.home.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Info(
    @SerializedName("n_comments") val n_comments: Int,
    @SerializedName("n_likes") val n_likes: Int,
): Serializable
