/*
 * Holds one recommend-list entry parsed by Gson, each field bound to its annotated JSON key;
 * Serializable lets it be written whole into an Intent or Bundle.
 */
package com.brarotia.club.module.home.bean

import com.google.gson.annotations.SerializedName
import com.brarotia.core.user.ClubInfo
import java.io.Serializable

data class RecommendListItem(
    @SerializedName("club")
    val club: ClubInfo,
    @SerializedName("cover")
    val cover: Cover,
    @SerializedName("is_vip")
    val is_vip: Boolean,
    @SerializedName("target_id")
    val target_id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: Int
): Serializable
