package events

/** The signed-in user's data changed: screens that show it reload. */
class UserUpdatedEvent
