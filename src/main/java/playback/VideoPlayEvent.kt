package playback

/** Asks the feed viewer's current video page to start at state (a position). */
class VideoPlayEvent(val state: Int)
