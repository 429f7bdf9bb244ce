package feed

/** The feed's content changed: feed screens reload. */
class FeedChangedEvent

/** The list of feeds changed. */
class FeedListChangedEvent

/** Feed screens refresh what they show. */
class FeedRefreshEvent

/** One feed item changed; null means any. */
class FeedUpdateEvent(val feed: Any?)
