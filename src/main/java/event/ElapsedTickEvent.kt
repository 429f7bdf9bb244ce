package event

/** Posted every 10 seconds while the app is in the foreground. */
class ElapsedTickEvent
