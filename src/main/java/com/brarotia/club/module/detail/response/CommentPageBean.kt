package com.brarotia.club.module.detail.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills this page: "results" goes to topicObjects, and count, next and previous use their own
 * names as JSON keys. The comments are read as typed Object beans, as CommentMapper maps them.
 */
data class CommentPageBean(
    @SerializedName("has_next")
    val has_next: Boolean,
    @SerializedName("objects")
    val objects: List<Object>,
    @SerializedName("results")
    val topicObjects: List<Object>,
    val count: Int,
    val next: String?,
    val previous: String?
) : Serializable
