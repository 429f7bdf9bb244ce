package events

/** A moment was liked or unliked somewhere in the app. */
class LikeStateChangedEvent
