/*
 * Immutable holder of two read-only strings, first and second, with no behaviour.
 */
package model3

class QqBindAuthEvent(val first: String, val second: String)
