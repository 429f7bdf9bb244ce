package options

/** Screens sync their options after a membership change. */
class OptionsSyncEvent
