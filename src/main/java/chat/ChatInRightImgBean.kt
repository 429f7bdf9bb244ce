/*
 * Right-side image chat message with the same fields as ChatInLeftImgBean.
 */
package chat

import com.brarotia.club.module.home.response.Pic

/**
 * img and deeplink are nullable; all other fields are required.
 */
data class ChatInRightImgBean (
val avatarUrl: String,  // 头像资源地址
val imageUrls: List<String>,  // 图片资源地址
val imageOriginUrls: List<String>,  // 图片原始资源地址
val img: Pic?,  // 图片
val deeplink: String?,  // 跳转地址
val isFree: Boolean,  // 是否免费
override val messageID: Int,
override val time: Long,
override val momentID: String,
val userID: Int
) : ChatBean
