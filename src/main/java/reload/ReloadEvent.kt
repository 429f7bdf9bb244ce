package reload

/** Asks the web pages to reload. */
class ReloadEvent
