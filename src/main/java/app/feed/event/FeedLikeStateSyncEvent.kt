package app.feed.event

// 通知点赞状态变更
data class FeedLikeStateSyncEvent(val feedID: Int, val isLiked: Boolean)
