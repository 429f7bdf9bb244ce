/*
 * Carries two strings, first and second, together as one immutable event object.
 */
package app.pair

class QqLoginAuthEvent(
    val first: String,
    val second: String
)
