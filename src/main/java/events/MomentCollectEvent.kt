package events

/** A moment was collected elsewhere; value is its id. */
class MomentCollectEvent(val value: Int)
