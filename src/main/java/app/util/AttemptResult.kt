/*
 * Pairs an optional value with an optional error from an attempt.
 */
package app.util

internal data class AttemptResult<T>(val value: T?, val error: Throwable?)
