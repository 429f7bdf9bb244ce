/*
 * A notification row that sums up likes. NotificationMapper fills it from the sample of liking
 * users, so likeCount is that sample's size, and the comment target id and type are passed as 0.
 */
package app.notification

class LikeItem(
    private val firstSenderName: String,
    private val secondSenderName: String?,
    private val likeCount: Int,
    private val commentText: String,
    private val commentTargetId: Int,// 评论id
    private val commentTargetType: Int,// 评论类型
    private val senderId: Int,
    private val createTime: Long,
    private val date: String,
    private val url: String,
    private val read: Boolean,
) : NoticeItem {
    override fun isRead(): Boolean {
        return read
    }

    override fun getDate(): String {
        return date
    }

    override fun getCreateTime(): Long {
        return createTime
    }

    fun getCommentText(): String {
        return commentText
    }

    fun getFirstSenderName(): String {
        return firstSenderName
    }

    fun getLikeCount(): Int {
        return likeCount
    }

    /**
     * Null when the sample holds fewer than two users, so views must handle a single name.
     */
    fun getSecondSenderName(): String? {
        return secondSenderName
    }

    fun getUrl(): String {
        return url
    }
}
