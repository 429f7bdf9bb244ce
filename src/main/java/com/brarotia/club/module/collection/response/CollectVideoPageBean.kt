/*
 * A page of collected videos parsed by Gson.
 */
package com.brarotia.club.module.collection.response

import com.google.gson.annotations.SerializedName

/**
 * has_next flags whether more pages follow; objects keeps the JSON array order.
 */
data class CollectVideoPageBean(
    @SerializedName("has_next")
    val has_next: Boolean,
    @SerializedName("objects")
    val objects: List<CollectVideoObject>
) : java.io.Serializable
