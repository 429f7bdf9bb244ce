package events

/** A moment was removed; value is its id. */
class MomentRemovedEvent(val value: Int)
