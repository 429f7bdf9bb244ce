/*
 * Inclusive interval over comparable values; empty whenever start exceeds endInclusive.
 */
package app.range

internal interface ClosedRange<T : Comparable<T>> {

    val start: T

    val endInclusive: T

    operator fun contains(value: T): Boolean = value >= start && value <= endInclusive

    fun isEmpty(): Boolean = start > endInclusive
}
