package event

/** Posted when the signed-in user's name was changed. */
class UserInfoChangedEvent
