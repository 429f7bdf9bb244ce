/*
 * Step-one Long progression that also serves as a ClosedRange; start and endInclusive come from
 * first and last, and membership compares against those bounds.
 */
package app.range

internal class LongRange(start: Long, endInclusive: Long) : LongProgression(start, endInclusive, 1),
    ClosedRange<Long> {
    override val start: Long get() = first

    override val endInclusive: Long get() = last

    fun containsLong(value: Long): Boolean = first <= value && value <= last

    override fun contains(value: Long): Boolean = containsLong(value)

    override fun isEmpty(): Boolean = first > last

    /**
     * All empty ranges are equal whatever their bounds, e.g. 1..0 equals 9..3.
     */
    override fun equals(other: Any?): Boolean =
        other is LongRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    /**
     * Each Long is folded to 32 bits by xoring its high and low halves, the same folding
     * Long.hashCode uses; every empty range gives -1, matching equals.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * (first xor (first ushr 32)) + (last xor (last ushr 32))).toInt()

    override fun toString(): String = "$first..$last"

    companion object {
        val EMPTY = LongRange(1, 0)
    }
}
