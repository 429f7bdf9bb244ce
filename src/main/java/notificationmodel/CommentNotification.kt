package notificationmodel

/** A notification row with a title, a subtitle, its time, the link it opens and whether it is highlighted. */
class CommentNotification(
    val title: String,
    val subtitle: String,
    val time: Long,
    val targetUrl: String?,
    val isHighlighted: Boolean
)
