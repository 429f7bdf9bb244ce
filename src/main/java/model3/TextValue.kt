package model3

/**
 * Wraps one string. Two instances are never equal by text.
 */
class TextValue(val text: String)
