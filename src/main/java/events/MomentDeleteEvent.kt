package events

/** A moment was deleted elsewhere; value is its id. */
class MomentDeleteEvent(val value: Int)
