package app.home.converter

/**
 * items holds ClubItem2 rows. mapHomePage always passes showTitle as true.
 */
class ClubSection(
    val items: List<Any>, // *ClubItem2
    val showTitle: Boolean
)
