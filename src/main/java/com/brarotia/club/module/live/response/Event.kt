/*
 * One activity entry in a live room's events list, with an icon, text, link, and start and end
 * times.
 */
package com.brarotia.club.module.live.response

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.home.bean.Pic
import java.io.Serializable

/**
 * start_time and end_time are non-null Longs, so a missing key leaves them 0.
 */
data class Event(
    // 结束时间
    @SerializedName("end_time")
    val end_time: Long,
    // 活动ID
    @SerializedName("id")
    val id: Int,
    // 图标图片
    @SerializedName("image")
    val image: Pic,
    // 开始时间
    @SerializedName("start_time")
    val start_time: Long,
    // 说明文
    @SerializedName("text")
    val text: String,
    // 链接地址
    @SerializedName("url")
    val url: String
): Serializable
