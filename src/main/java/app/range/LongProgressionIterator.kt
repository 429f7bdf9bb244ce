/*
 * Yields first, then adds step until the value equals end, which must be reachable from first in
 * whole steps.
 */
package app.range

internal class LongProgressionIterator(first: Long, private val end: Long, private val step: Long) : LongIterator() {
    private var hasNext: Boolean = if (step > 0) first <= end else first >= end
    /**
     * When empty, next is set to end, so nextLong goes straight to the check that throws.
     */
    private var next: Long = if (hasNext) first else end

    override fun hasNext(): Boolean = hasNext

    override fun nextLong(): Long {
        val value = next
        // Stopping on equality means next is never pushed past end, so it cannot overflow near the
        // Long limits.
        if (value == end) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
