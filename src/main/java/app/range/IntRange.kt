/*
 * Step-one Int progression that also serves as a ClosedRange; start and endInclusive are read from
 * first and last, and all bound checks compare against those two.
 */
package app.range

internal class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1),
    ClosedRange<Int> {
    override val start: Int get() = first

    override val endInclusive: Int get() = last

    fun containsInt(value: Int): Boolean = first <= value && value <= last

    override fun contains(value: Int): Boolean = containsInt(value)

    override fun isEmpty(): Boolean = first > last

    /**
     * All empty ranges are equal whatever their bounds, e.g. 1..0 equals 5..2.
     */
    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    /**
     * Every empty range hashes to -1, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else 31 * first + last

    override fun toString(): String = "$first..$last"

    companion object {
        /**
         * Shared empty instance; 1 > 0 makes isEmpty true.
         */
        val EMPTY = IntRange(1, 0)
    }
}
