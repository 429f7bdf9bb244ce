package app.notification

/** The line between unread and read notifications. */
class NotificationDivider
