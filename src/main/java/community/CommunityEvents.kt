package community

/** Comments shown elsewhere may have changed: their screens reload. */
class CommentEvent

/** The user's profile changed. */
class ProfileEvent

/** A topic changed; null means every topic. */
class TopicEvent(val topic: Any?)
