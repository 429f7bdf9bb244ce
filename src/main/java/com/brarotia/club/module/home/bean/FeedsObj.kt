/*
 * Holds one page of feed items, with the cursor and flag used to request the next page.
 */
package com.brarotia.club.module.home.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Here next_cursor is nullable.
 */
data class FeedsObj(
    @SerializedName("objects") val objects: List<FeedListItem>,
    @SerializedName("next_cursor") val next_cursor: String?,
    @SerializedName("has_next") val has_next: Boolean
) : Serializable
