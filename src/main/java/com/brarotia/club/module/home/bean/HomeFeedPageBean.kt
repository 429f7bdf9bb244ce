/*
 * Maps one page of home feed entries from JSON, with a non-nullable cursor and a flag telling
 * whether more pages follow.
 */
package com.brarotia.club.module.home.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HomeFeedPageBean (
    @SerializedName("objects") val  objects: List<ObjectsItem>,
    @SerializedName("next_cursor") val  next_cursor: String,
    @SerializedName("has_next") val  has_next: Boolean
): Serializable
