package options

/** Screens reset their options after a membership change. */
class OptionsResetEvent
