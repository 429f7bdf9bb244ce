package model3

/**
 * Holds two strings. Equality is by reference, not by content.
 */
class SwappedStringPair(val first: String, val second: String)
