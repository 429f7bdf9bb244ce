package event

/** Posted when a live room's IM group is dismissed: the stream has ended. */
class LiveEndedEvent
