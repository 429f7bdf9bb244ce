package event

/** Posted when the full-screen player is left, with the playback position in milliseconds. */
class VideoPositionEvent(val position: Long)
