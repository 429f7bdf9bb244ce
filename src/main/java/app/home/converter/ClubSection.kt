package app.home.converter

/**
 * items holds HomeClubItem rows. mapHomePage always passes showTitle as true.
 */
class ClubSection(
    val items: List<Any>, // *HomeClubItem
    val showTitle: Boolean
)
