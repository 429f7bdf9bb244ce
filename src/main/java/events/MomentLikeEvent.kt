package events

/** A moment was liked elsewhere; value is its id. */
class MomentLikeEvent(val value: Int)
