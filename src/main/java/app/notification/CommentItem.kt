/*
 * An immutable notification row for a comment or reply, holding the sender name, both texts, the
 * url and the read flag. It implements NoticeItem so that date headers can be placed by its date
 * and create time.
 */
package app.notification

class CommentItem(
    private val senderName: String,
    private val commentText: String,
    private val replyText: String,
    private val targetId: Int,// 评论id
    private val targetType: Int,// 评论类型
    private val senderId: Int,
    private val createTime: Long,
    private val date: String,
    private val url: String,
    private val read: Boolean,
): NoticeItem {
    override fun isRead(): Boolean {
        return read
    }

    override fun getDate(): String {
        return date
    }

    /**
     * This is the raw millisecond value from which NotificationMapper formats date.
     */
    override fun getCreateTime(): Long {
        return createTime
    }

    fun getCommentText(): String {
        return commentText
    }

    fun getSenderName(): String {
        return senderName
    }

    fun getReplyText(): String {
        return replyText
    }
    fun getUrl(): String {
        return url
    }
}
