/*
 * Holds the story a collection entry points to, as Gson parses it from JSON, with its club, cover,
 * pictures and the user's flags.
 */
package com.brarotia.club.module.collection.response

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.home.bean.Club
import com.brarotia.club.module.home.bean.Cover

/**
 * Only collected_by_me is a var, so the collect state can be toggled in place; serializing needs
 * Club, Cover and CollectStoryInfo to be serializable too.
 */
data class CollectStoryTargetInfo(
    @SerializedName("is_free")
    val is_free: Boolean,
    @SerializedName("user_membership")
    val user_membership: Boolean,
    @SerializedName("club")
    val club: Club,
    @SerializedName("cover")
    val cover: Cover,
    @SerializedName("collected_by_me")
    var collected_by_me: Boolean,
    @SerializedName("create_time")
    val create_time: Long,
    @SerializedName("id")
    val id: Int,
    @SerializedName("info")
    val info: CollectStoryInfo,
    @SerializedName("liked_by_me")
    val liked_by_me: Boolean,
    @SerializedName("pics")
    val pics: List<CollectStoryPic>,
    @SerializedName("text")
    val text: String,
    @SerializedName("title")
    val title: String
) : java.io.Serializable
