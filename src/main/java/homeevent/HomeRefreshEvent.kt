package homeevent

/** Asks the home screen to fetch its splash again. */
class HomeRefreshEvent
