/*
 * Yields start, then adds step until the value equals end, which must be reachable from start in
 * whole steps.
 */
package app.range

internal class IntProgressionIterator(start: Int, private val end: Int, private val step: Int) : IntIterator() {
    private var hasNext: Boolean = if (step > 0) start <= end else start >= end
    /**
     * When empty, next is set to end, so nextInt goes straight to the check that throws.
     */
    private var next: Int = if (hasNext) start else end

    override fun hasNext(): Boolean = hasNext

    override fun nextInt(): Int {
        val value = next
        // Stopping on equality means next is never pushed past end, so it cannot overflow near the
        // Int limits.
        if (value == end) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
        } else {
            next += step
        }
        return value
    }
}
