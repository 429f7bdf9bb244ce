/*
 * Checks MaxByteLengthFilter at a five-byte limit by calling its InputFilter.filter directly, as
 * typing at the end of the field does. A null result means the input is kept whole, and a returned
 * string is what replaces it.
 */
package com.brarotia.club.module.comment.dialog

import android.text.SpannedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The comment box's byte limit: Latin counts 1, Chinese 2, and what passes the limit is cut. */
@RunWith(RobolectricTestRunner::class)
class MaxByteLengthFilterTest {
    private val filter = MaxByteLengthFilter(5)

    private fun type(dest: String, source: String): CharSequence? =
        filter.filter(source, 0, source.length, SpannedString(dest), dest.length, dest.length)

    @Test
    fun latinInputIsCutAtTheLimit() {
        assertNull(type("ab", "cd"))
        // Four bytes are already used, so one byte is left and only "e" of "ef" passes.
        assertEquals("e", type("abcd", "ef").toString())
    }

    @Test
    fun chineseCountsTwoBytesAndIsDroppedWhenOnlyOneByteIsLeft() {
        assertNull(type("ab", "中"))
        assertEquals("", type("abcd", "中").toString())
    }

    @Test
    fun pastedTextKeepsItsHeadUpToTheLimit() {
        assertEquals("bcde", type("a", "bcdefg").toString())
    }

    @Test
    fun retypingOverAWholeSelectionIsKept() {
        assertNull(filter.filter("x", 0, 1, SpannedString("abcde"), 0, 5))
    }
}
