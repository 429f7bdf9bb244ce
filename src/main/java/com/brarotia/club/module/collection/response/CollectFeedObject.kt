/*
 * One collected feed entry, pairing the collection record's own id with the id and details of its
 * target.
 */
package com.brarotia.club.module.collection.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CollectFeedObject(
    @SerializedName("id")
    val id: Int,
    @SerializedName("target_id")
    val target_id: Int,
    @SerializedName("target_info")
    val target_info: CollectFeedTargetInfo
) : Serializable
