package model3

/** Posted when the user's name, signature or background changed, so the profile reloads. */
class NameUpdatedEvent
