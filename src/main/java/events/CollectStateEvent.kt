package events

/** A moment's collect state changed; value is its id. */
class CollectStateEvent(val value: Int)
