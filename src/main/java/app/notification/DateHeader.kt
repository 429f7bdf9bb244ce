/*
 * A plain holder for a section label that NotificationMapper inserts between notification rows.
 */
package app.notification

class DateHeader(
    private val text: String
) {
    fun getText(): String {
        return text
    }
}
