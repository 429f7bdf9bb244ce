package follow

/** The user's follow count changed. */
class FollowCountChangedEvent
