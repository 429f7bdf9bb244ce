package com.brarotia.club.module.webview.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 *
 * <p>
 * Description: 添加到每日提醒，请求数据
 * </p>
 */
data class ReminderTaskBean(
    @SerializedName("desc")
    val desc: String?,//描述
    @SerializedName("hour")
    val hour: Int,//小时
    @SerializedName("minute")
    val minute: Int,//分钟
) : Serializable
