package event

/** Posted when the session has ended, by the user or because the server refused it. */
class LogoutEvent
