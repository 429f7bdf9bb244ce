package follow

/** The user's follow state changed. */
class FollowStateChangedEvent
