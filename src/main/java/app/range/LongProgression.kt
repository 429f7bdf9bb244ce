/*
 * Long sequence from first by a non-zero step, ending at last from getProgressionLastElement;
 * iteration is handed to LongProgressionIterator.
 */
package app.range

import app.internal.getProgressionLastElement

internal open class LongProgression(start: Long, endInclusive: Long, private val step: Long) : Iterable<Long> {
    /**
     * This block runs before first and last are initialised, so a bad step is refused before
     * getProgressionLastElement is called.
     */
    init {
        // Negating Long.MIN_VALUE overflows back to itself.
        if (step == Long.MIN_VALUE) {
            throw IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.")
        }
        if (step == 0L) {
            throw IllegalArgumentException("Step must be non-zero.")
        }
    }

    val first = start

    val last = getProgressionLastElement(start, endInclusive, step)

    override fun iterator(): LongIterator = LongProgressionIterator(first, last, step)

    companion object

}
