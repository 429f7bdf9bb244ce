/*
 * Gson-mapped single splash entry holding an image, a display name, an optional target URL and a
 * start/end time window, plus its own interval and load timeout, which mirror the fields of
 * SplashConfigBean.
 */
package com.brarotia.club.module.splash.data

import com.google.gson.annotations.SerializedName
import com.brarotia.club.module.home.bean.Pic
import java.io.Serializable

data class SplashConfigBeanItem(
    @SerializedName("end_time")
    val end_time: Long,
    @SerializedName("image")
    val image: Pic,
    @SerializedName("show_time_second")//开屏页展示时间，单位秒
    val show_time_second: Int,
    @SerializedName("start_time")
    val start_time: Long,
    @SerializedName("to_url")
    val to_url: String?,
    @SerializedName("name")
    val name: String,
    @SerializedName("min_interval_second")//两次开屏广告间隔时间
    val min_interval_second: Int,
    @SerializedName("load_timeout_ms")
    val load_timeout_ms: Int
) : Serializable
