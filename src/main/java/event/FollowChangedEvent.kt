package event

/** Posted when the user joined or left a club, or followed or unfollowed an artist. */
class FollowChangedEvent
