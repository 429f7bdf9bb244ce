package app.feed.event

// 同步动态评论数的事件
data class FeedCommentStateSyncEvent(val feedID: Int, val commentCount: Int)
