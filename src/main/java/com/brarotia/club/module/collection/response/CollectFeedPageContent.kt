/*
 * One page of collected feed entries, where has_next tells the caller whether another page
 * follows.
 */
package com.brarotia.club.module.collection.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CollectFeedPageContent(


    @SerializedName("has_next")
    val has_next: Boolean,

    @SerializedName("objects")
            val objects: List<CollectFeedObject>
) : Serializable
