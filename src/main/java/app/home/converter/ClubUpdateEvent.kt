package app.home.converter

/**
 * A live link of the club page's link row; tapping it opens url.
 */
data class ClubUpdateEvent(val imageUrl: String, val name: String, val url: String)
