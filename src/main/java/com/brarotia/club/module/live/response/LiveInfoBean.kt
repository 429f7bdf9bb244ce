/*
 * Response bean for one live stream: cover, ID, optional play info, start timestamp, status,
 * title, chatroom, club, user and point multiplier.
 */
package com.brarotia.club.module.live.response

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.home.bean.Club
import com.brarotia.club.module.home.bean.Cover
import com.brarotia.club.module.home.response.UserBean
import java.io.Serializable

/**
 * play_info is the only nullable field, so callers must check it before playback. chatroomID is
 * read from chatroom_id, which ArtistLiveInfoBean keeps as chatroom_id.
 */
data class LiveInfoBean(
    // 封面图
    @SerializedName("cover")
    val cover: Cover,
    // 直播ID
    @SerializedName("id")
    val id: Int,
    // 播放地址
    @SerializedName("play_info")
    val play_info: PlayInfo?,
    // 直播开始时间戳
    @SerializedName("start_time")
    val start_time: Long,
    // 直播状态
    @SerializedName("status")
    val status: Int,
    // 直播标题
    @SerializedName("title")
    val title: String,


    // IM聊天室ID
    @SerializedName("chatroom_id")
    val chatroomID: Int,
    @SerializedName("club")
    val club: Club,
    // 用户信息
    @SerializedName("user")
    val user: UserBean,
    // 积分倍率
    @SerializedName("multiplier")
    val multiplier: Int

) : Serializable
