package interaction

/** A collection (bookmark) changed. */
class CollectChangedEvent

/** A like changed. */
class LikeChangedEvent
