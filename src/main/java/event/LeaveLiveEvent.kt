package event

/** Posted when the viewer leaves a live room. */
class LeaveLiveEvent
