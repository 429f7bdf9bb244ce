/*
 * Response bean for an artist's live room, filled by Gson from the JSON keys named in each
 * annotation. It carries the chatroom ID, club, cover, multiplier, status, push info, user, push
 * content, countdown, events and games URL. Only create_time, events, last_update_time and
 * games_url are declared nullable.
 */
package com.brarotia.club.module.live.response

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.home.bean.Club
import com.brarotia.club.module.home.bean.Cover
import com.brarotia.club.module.personal.response.User
import java.io.Serializable

/**
 * The property last_update_time is read from the JSON key event_latest_update_time, so renaming
 * the property leaves parsing unchanged. The whole bean serializes only if Club, Cover, PushInfo,
 * User and Event are Serializable too.
 */
data class ArtistLiveInfoBean(
    @SerializedName("id")
    val id: Int,
    // IM聊天室ID
    @SerializedName("chatroom_id")
    val chatroom_id: Int,
    @SerializedName("club")
    val club: Club,
    // 直播间封面
    @SerializedName("cover")
    val cover: Cover,
    // 积分倍率
    @SerializedName("multiplier")
    val multiplier: Int,
    // 直播状态
    @SerializedName("status")
    val status: Int,
    // 推流信息
    @SerializedName("push_info")
    val push_info: PushInfo,
    @SerializedName("user")
    val user: User,
    // 推流内容
    @SerializedName("push_content")
    val push_content: String,
    // 创建时间
    @SerializedName("create_time")
    val create_time: Long?,
    // 直播开始的倒计时
    @SerializedName("total_countdown_ms")
    val total_countdown_ms: Int,
    // 活动列表
    @SerializedName("events")
    val events: List<Event>?,
    // 活动最后更新时间
    @SerializedName("event_latest_update_time")
    val last_update_time: Long?,
    // 游戏地址
    @SerializedName("games_url")
    val games_url: String?
) : Serializable
