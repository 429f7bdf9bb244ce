package app.home.converter

/**
 * A link of the club page's link row; tapping it opens url.
 */
data class ClubJoinEvent(val imageUrl: String, val name: String, val url: String)
