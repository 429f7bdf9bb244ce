package app.home.converter

/** The row shown when the home post list is empty. */
class HomePostEmpty
