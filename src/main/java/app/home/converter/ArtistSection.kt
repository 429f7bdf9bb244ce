package app.home.converter

/** The home page's row of artists. */
class ArtistSection(val artists: List<ArtistBean>)
