package com.brarotia.core.db

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * @description: 直播间礼物数据库Entity
 */
@Keep
@Entity
data class LiveGiftEntity constructor(
    @PrimaryKey val giftID: Int = 0,
    val name: String = "",
    val downloadUrl: String = ""
)
