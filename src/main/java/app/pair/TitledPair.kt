package app.pair

/**
 * Holds a title and a value. Equality compares references, not contents.
 */
class TitledPair(val title: String, val value: String)
