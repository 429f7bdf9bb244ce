/*
 * Right-side short-video chat message; its free flag is named free, not isFree.
 */
package chat

import com.brarotia.club.module.home.response.Thumbnail
import com.brarotia.club.module.home.response.Video

/**
 * A plain class, not a data class: equals and hashCode compare identity, and there is no copy or
 * componentN.
 */
class ChatInRightVideoBean (
    val avatarUrl: String, //头像资源地址
    val video : Video?, //视频文件
    val thumbnail : Thumbnail, //缩略图
    val duration : Int, //短视频时长
    val deeplink: String,  // 跳转地址
    val free:Boolean, //是否免费
    val userName : String, //用户的用户名
    val clubName : String, //联名
    override val messageID: Int,
    override val time: Long,
    override val momentID: String,
    val userID: Int
) : ChatBean
