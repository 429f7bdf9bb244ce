/*
 * Common contract giving each live chat message an optional comment identifier.
 */
package app.live.message

interface CommentIdentifiable {
    val commentID: String?
}
