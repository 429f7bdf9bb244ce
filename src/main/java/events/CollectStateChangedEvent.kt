package events

/** A moment was collected or uncollected somewhere in the app. */
class CollectStateChangedEvent
