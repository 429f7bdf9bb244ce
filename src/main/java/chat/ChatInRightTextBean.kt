/*
 * Right-side text message without the left side's isFree, subscribed and deeplink fields.
 */
package chat

data class ChatInRightTextBean (
    val text: String,  // 文本内容
    val avatarUrl: String, //头像资源地址
    override val messageID: Int,
    override val time: Long,
    override val momentID: String,
    val userID: Int

) : ChatBean
