package app.feed.event

// 通知收藏动态状态变更
data class FeedCollectionStateSyncEvent(val feedID: Int, val isCollect: Boolean)
