package topic

/** Topics changed: topic screens reload. */
class TopicChangedEvent

/** Replies changed. */
class ReplyChangedEvent

/** A tag changed; null means any. */
class TagChangedEvent(val tag: Any?)
