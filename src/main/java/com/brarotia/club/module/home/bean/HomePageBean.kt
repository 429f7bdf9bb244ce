/*
 * Maps one JSON response that holds each home-screen section as a list. It also holds a nested
 * FeedsObj that carries a feed page and its paging cursor.
 */
package com.brarotia.club.module.home.bean

import app.home.converter.ArtistBean
import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.topic.response.TopicItem
import java.io.Serializable

/**
 * The merchandise, recommendList and feedList properties have Kotlin names that differ from their
 * JSON keys, so a rename keeps parsing intact only while the annotation strings stay as they are.
 * Both merch_tag_list and topic_list parse into TopicItem.
 */
data class HomePageBean(
    @SerializedName("live_list") val    live_list   : List<Live>,//直播
    @SerializedName("announcements") val    announcements: List<Announcement>, //公告
    @SerializedName("banners") val  banners      : List<Banner>,  //轮播
    @SerializedName("clubs") val    clubs      : List<Club>,    //club
    @SerializedName("stories") val  stories      : List<Story>,// 故事
    @SerializedName("videos") val   videos      : List<Videos>,
    @SerializedName("artist_list") val   artist_list      : List<ArtistBean>, //明星列表
    @SerializedName("merch_tag_list") val   merch_tag_list      : List<TopicItem>,
    @SerializedName("topic_list") val   topic_list      : List<TopicItem>,
    @SerializedName("merch_list") val   merchandise      : List<Merch>, //相当于商品列表
    @SerializedName("recommend_list") val   recommendList    : List<RecommendListItem>,
    @SerializedName("feeds") val   feedList      : FeedsObj
) : Serializable
