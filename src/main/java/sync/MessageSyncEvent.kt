package sync

/** Message screens reload after a membership change. */
class MessageSyncEvent
