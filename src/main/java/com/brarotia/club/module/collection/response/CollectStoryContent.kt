/*
 * One page of collected stories, where has_next says whether another page follows.
 */
package com.brarotia.club.module.collection.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CollectStoryContent(
    @SerializedName("has_next")
    val has_next: Boolean,
    @SerializedName("objects")
    val objects: List<CollectStoryObject>
) : Serializable
