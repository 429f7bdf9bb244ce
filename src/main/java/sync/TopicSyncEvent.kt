package sync

/** Topic screens reload; topicId null means all topics. */
class TopicSyncEvent(val topicId: Int?)
