package follow

/** The list of the users the user follows changed. */
class FollowListChangedEvent
