/*
 * One collected story entry that links a collection id to its target and can toggle the collected
 * flag.
 */
package com.brarotia.club.module.collection.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CollectStoryObject(
        @SerializedName("id")
        val id: Int,
        @SerializedName("target_id")
        val target_id: Int,
        @SerializedName("target_info")
        val target_info: CollectStoryTargetInfo
) : Serializable {

    /**
     * Flips collected_by_me in place and returns this as Any, so callers must cast. A data class
     * copy() shares target_info with its source.
     */
    fun exchangeCollectState(): Any {
        target_info.collected_by_me = !target_info.collected_by_me
        return this
    }
}
