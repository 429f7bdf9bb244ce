package event

/** The number of members online in a live room's IM group. */
class OnlineCountEvent(val roomCount: Int)
