/*
 * Holds one story parsed by Gson; the annotations give the JSON keys.
 */
package com.brarotia.club.module.home.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializing a Story also writes club, cover, info and each pics element, so those types must be
 * Serializable too; absent keys leave booleans false and id zero.
 */
data class Story(
    @SerializedName("club")
    val club: Club,
    @SerializedName("cover")
    val cover: Cover,
    @SerializedName("collected_by_me")
    val collected_by_me: Boolean,  // 我是否收藏
    @SerializedName("create_time")
    val create_time: Long,  // 创建时间
    @SerializedName("id")
    val id: Int,
    @SerializedName("info")
    val info: Info,
    @SerializedName("liked_by_me")
    val liked_by_me: Boolean,
    @SerializedName("pics")
    val pics: List<PicX>,
    @SerializedName("text")
    val text: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("is_free")
    val is_free: Boolean
): Serializable
