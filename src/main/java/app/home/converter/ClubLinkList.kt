package app.home.converter

/**
 * The club page's link row: ClubJoinEvent and ClubUpdateEvent items shown side by side.
 */
data class ClubLinkList(val items: List<Any>)
