package com.brarotia.club.module.setting.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A third-party account bound to the user: type 1 WeChat, 2 QQ, 3 Weibo, with its nickname there.
 */
data class ThirdPartyPlatform(
    @SerializedName("type") val type: Int,
    @SerializedName("nick_name") val nick_name: String
) : Serializable
