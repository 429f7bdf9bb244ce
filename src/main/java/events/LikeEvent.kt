package events

/** A moment was liked; value is its id. */
class LikeEvent(val value: Int)
