/*
 * Models one story detail response as Gson reads it from JSON. Each annotated key fills the
 * property beside it, and the nested club, cover, info and picture objects are parsed into their
 * own types.
 */
package com.brarotia.club.module.detail.response

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.membership.response.CardInfo
import java.io.Serializable

/**
 * Java serialization of an instance also needs CardInfo, StoryDetailCover, StoryDetailInfo and
 * StoryDetailPic to be serializable. The keys allow_comment and allow_like map to camelCase names,
 * while the other properties keep the snake_case key.
 */
data class StoryDetailPageBean(
    @SerializedName("club")
    val club: CardInfo,
    @SerializedName("collected_by_me")
    val collected_by_me: Boolean,
    @SerializedName("cover")
    val cover: StoryDetailCover,
    @SerializedName("create_time")
    val create_time: Long,
    @SerializedName("id")
    val id: Int,
    @SerializedName("info")
    val info: StoryDetailInfo,
    @SerializedName("is_free")
    val is_free: Boolean,
    @SerializedName("liked_by_me")
    val liked_by_me: Boolean,
    @SerializedName("pics")
    val pics: List<StoryDetailPic>,
    @SerializedName("text")
    val text: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("commentable")
    val commentable: Boolean,
    @SerializedName("allow_comment")
    val allowComment: Boolean,
    @SerializedName("allow_like")
    val allowLike: Boolean,
): Serializable {
}
