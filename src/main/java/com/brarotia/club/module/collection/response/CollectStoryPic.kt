/*
 * Holds one picture of a collected story as Gson reads it from JSON, each field bound to the key
 * of the same name.
 */
package com.brarotia.club.module.collection.response

import com.google.gson.annotations.SerializedName

/**
 * Serializable, so it can travel inside a serialized story.
 */
data class CollectStoryPic(
    @SerializedName("ident")
    val ident: String,
    @SerializedName("max_height")
    val max_height: Int,
    @SerializedName("max_width")
    val max_width: Int,
    @SerializedName("original_height")
    val original_height: Int,
    @SerializedName("original_width")
    val original_width: Int,
    @SerializedName("url_pattern")
    val url_pattern: String,
    @SerializedName("original_url")
    val original_url: String
) : java.io.Serializable
