package app.notification

/**
 * Title-and-text notification row, built from a notification's title, text, time, date, link and read state.
 */
class NotificationTypeSix(
    private val commentText: String,
    private val replyText: String,
    private val createTime: Long,
    private val date: String,
    private val url: String,
    private val read: Boolean
) : NoticeItem {
    override fun isRead(): Boolean = read

    override fun getDate(): String = date

    override fun getCreateTime(): Long = createTime

    fun getCommentText(): String = commentText

    fun getReplyText(): String = replyText

    fun getUrl(): String = url
}
