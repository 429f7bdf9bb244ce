package homeevent

/** The home tab was tapped while already selected. */
class HomeTabReselectEvent
