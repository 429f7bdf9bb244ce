package feed.mapper

/**
 * The header row of a club's story list, with the story and video tabs.
 */
class ArticleListHeaderItem
