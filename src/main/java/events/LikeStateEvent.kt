package events

/** A moment's like state changed; value is its id. */
class LikeStateEvent(val value: Int)
