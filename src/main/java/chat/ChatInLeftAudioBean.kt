/*
 * Left-side audio chat message that cannot be changed after creation; as a data class it gets
 * value-based equals, hashCode and copy.
 */
package chat

data class ChatInLeftAudioBean(
    val audioUrl: String,  // 音频资源地址
    val avatarUrl: String, //头像资源地址
    val isFree:Boolean, //是否免费
    val deeplink: String,  // 跳转地址
    val duration : Int, //音频时长
    val subscribed : Boolean, //是否订阅机构
    override val messageID: Int,
    override val time: Long,
    override val momentID: String,
    val userID: Int

) : ChatBean
