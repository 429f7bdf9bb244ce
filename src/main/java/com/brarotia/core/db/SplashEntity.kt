package com.brarotia.core.db

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * @description: 闪屏广告数据库Entity
 */
@Keep
@Entity
data class SplashEntity constructor(
    @PrimaryKey
    val img: String,
    val img_w: Int,
    val img_h: Int,
    val start_time: Long,
    val end_time: Long,
    val show_time_second: Int,
    val to_url: String,
    val name: String
)
