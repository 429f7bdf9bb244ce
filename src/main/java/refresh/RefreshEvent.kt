package refresh

/** Asks moment and membership lists to refresh. */
class RefreshEvent
