package events

/** A moment was unliked elsewhere; value is its id. */
class MomentUnlikeEvent(val value: Int)
