/*
 * The shared contract for notification rows: the read flag, plus the formatted date and the raw
 * create time used to place date headers.
 */
package app.notification

interface NoticeItem {
    fun isRead(): Boolean

    fun getDate(): String

    fun getCreateTime(): Long
}
