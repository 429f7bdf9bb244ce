/*
 * One video entry of a collection list, parsed by Gson.
 */
package com.brarotia.club.module.collection.response

import com.google.gson.annotations.SerializedName

/**
 * Pairs the entry's id with its target's id and details.
 */
data class CollectVideoObject(
    @SerializedName("id")
    val id: Int,
    @SerializedName("target_id")
    val target_id: Int,
    @SerializedName("target_info")
    val target_info: CollectVideoTargetInfo
) : java.io.Serializable
