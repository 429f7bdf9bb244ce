/*
 * Left-side text chat message that implements ChatBean.
 */
package chat

/**
 * Data class, so two messages whose fields are all equal compare equal.
 */
data class ChatInLeftTextBean (
    val text: String,  // 文本内容
    val avatarUrl: String, //头像资源地址
    val isFree:Boolean, //是否免费
    val subscribed : Boolean, //是否订阅机构
    val deeplink: String,  // 跳转地址
    override val messageID: Int,
    override val time: Long,
    override val momentID: String,
    val userID: Int

) : ChatBean
