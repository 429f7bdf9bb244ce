/*
 * Immutable holder of a single Int value.
 */
package app.value

class CommentReportedEvent(val value: Int)
