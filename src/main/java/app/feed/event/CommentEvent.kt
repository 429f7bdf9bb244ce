package app.feed.event

/** A feed item's comment count changed by [commentCount] (negative when comments were deleted). */
class CommentEvent(val commentCount: Int)
