package com.brarotia.club.module.webview.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 *
 * @Description: 添加到日历，请求数据
 */
data class CalendarTaskBean(
    @SerializedName("title")
    val title: String?,//日历事件标题
    @SerializedName("event_time")
    val eventTime: Long,//事件时间
    @SerializedName("alarm_time")
    val alarmTime: Long,//提醒时间
) : Serializable
