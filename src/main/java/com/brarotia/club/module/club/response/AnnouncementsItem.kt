/*
 * Holds one announcement as Gson parses it, each property bound to the JSON key named in its
 * @SerializedName annotation.
 */
package com.brarotia.club.module.club.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * n_comments is the only nullable property, so a response may leave the comment count null or
 * absent.
 */
data class AnnouncementsItem(
        @SerializedName("commentable")
        val commentable: Boolean,
        @SerializedName("id")
        val id: Int,
        @SerializedName("title")
        val title: String,
        @SerializedName("url")
        val url: String,
        @SerializedName("n_comments")
        val n_comments: Int?
) : Serializable
