/*
 * Holds one page of comments as Gson fills it, adding the nullable next_cursor to the fields that
 * CommentPageBean has.
 */
package com.brarotia.club.module.detail.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CommentPageBeanV2(
    @SerializedName("has_next")
    val has_next: Boolean,
    @SerializedName("next_cursor")
    val next_cursor: String?,
    @SerializedName("objects")
    val objects: List<Object>,
    @SerializedName("results")
    val topicObjects: List<Object>,
    val count: Int,
    val next: String?,
    val previous: String?
) : Serializable
