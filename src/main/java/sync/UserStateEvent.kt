package sync

/** The user's state changed (membership, login). */
class UserStateEvent
