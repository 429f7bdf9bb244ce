/*
 * One collected moment entry, which unlike the feed entry also carries target_type from the JSON.
 */
package com.brarotia.club.module.collection.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CollectMomentObject(
    @SerializedName("id")
    val id: Int,

    @SerializedName("target_id")
    val target_id: Int,

    @SerializedName("target_info")
    val target_info: CollectMomentTargetInfo,

    @SerializedName("target_type")
    val target_type: Int

) : Serializable{
    /**
     * Prints all four properties, embedding the text of target_info's own toString.
     */
    override fun toString(): String {
        return "CollectMomentObject(id=$id, target_id=$target_id, target_info=$target_info, target_type=$target_type)"
    }
}
