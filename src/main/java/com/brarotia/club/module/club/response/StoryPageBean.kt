/*
 * Wraps one page of story objects, together with a flag telling whether another page follows.
 */
package com.brarotia.club.module.club.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class StoryPageBean(
    @SerializedName("has_next")
    val has_next: Boolean,
    @SerializedName("objects")
    val objects: List<StoryPageObject>
) : Serializable
