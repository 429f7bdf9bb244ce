package events

/** A moment was collected; value is its id. */
class CollectEvent(val value: Int)
