package events

/** A moment is to leave the list; value is its id. */
class MomentRemoveEvent(val value: Int)
