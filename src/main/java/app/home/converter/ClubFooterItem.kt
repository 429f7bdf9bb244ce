package app.home.converter

/**
 * The footer row at the end of a club or home feed list.
 */
class ClubFooterItem
