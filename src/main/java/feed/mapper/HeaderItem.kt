package feed.mapper

/**
 * The header row of a club's playback list, with its sort menu.
 */
class HeaderItem
