/*
 * Clamping helpers for Int, Long and Float, plus builders for half-open and descending Int ranges
 * on top of IntRange and IntProgression.
 */
package app.range

internal fun Int.coerceAtLeast(minimumValue: Int): Int {
    if (this < minimumValue) return minimumValue
    return this
}

internal fun Long.coerceAtLeast(minimumValue: Long): Long {
    if (this < minimumValue) return minimumValue
    return this
}

/**
 * A NaN receiver fails the comparison and is returned unchanged.
 */
internal fun Float.coerceAtLeast(minimumValue: Float): Float {
    if (this < minimumValue) return minimumValue
    return this
}

internal fun Int.coerceAtMost(maximumValue: Int): Int {
    if (this > maximumValue) return maximumValue
    return this
}

internal fun Long.coerceAtMost(maximumValue: Long): Long {
    if (this > maximumValue) return maximumValue
    return this
}

internal fun Float.coerceAtMost(maximumValue: Float): Float {
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * The half-open end becomes the inclusive end to - 1, e.g. 0 until 3 is 0..2.
 */
internal infix fun Int.until(to: Int): IntRange {
    // For to = Int.MIN_VALUE, to - 1 would wrap to Int.MAX_VALUE, so EMPTY is returned instead.
    if (to <= Int.MIN_VALUE) return IntRange.EMPTY
    return IntRange(this, to - 1)
}

internal fun Int.downTo(to: Int): IntProgression {
    return IntProgression.fromClosedRange(this, to, -1)
}

internal fun Int.coerceIn(minimumValue: Int, maximumValue: Int): Int {
    // An inverted range is rejected before clamping; equal bounds return that single value.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}
