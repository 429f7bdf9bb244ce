package event

/** Tells the home list whether its posts have reached the end. */
class LikeEvent(val isEnd: Boolean)
