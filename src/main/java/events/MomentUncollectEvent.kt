package events

/** A moment was uncollected elsewhere; value is its id. */
class MomentUncollectEvent(val value: Int)
