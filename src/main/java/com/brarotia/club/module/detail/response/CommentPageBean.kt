package com.brarotia.club.module.detail.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills this page: "results" goes to topicObjects, and count, next and previous use their own
 * names as JSON keys. List<Any> elements come back as Gson's generic maps, not typed beans.
 */
data class CommentPageBean(
    @SerializedName("has_next")
    val has_next: Boolean,
    @SerializedName("objects")
    val objects: List<Any>,
    @SerializedName("results")
    val topicObjects: List<Any>,
    val count: Int,
    val next: String?,
    val previous: String?
) : Serializable
