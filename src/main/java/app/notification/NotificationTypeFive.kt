/*
 * A notification row for type 5 as built by NotificationMapper. It holds extra_info's title as
 * firstText and its text as secondText, together with the url, the raw and formatted dates and the
 * read flag.
 */
package app.notification

class NotificationTypeFive(
    private val firstText: String,
    private val secondText: String,
    private val createTime: Long,
    private val date: String,
    private val url: String,
    private val read: Boolean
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

    fun getFirstText(): String {
        return firstText
    }

    fun getSecondText(): String {
        return secondText
    }

    fun getUrl(): String {
        return url
    }
}
