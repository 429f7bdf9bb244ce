/*
 * Checks under Robolectric that AreaCodeListBuilder.buildSectionedList turns area-code items into
 * one flat list of letter headers and items, and that the letter and the order depend on the
 * configured language. The same five fixtures go through an English and a Chinese locale, and the
 * output is compared as strings.
 */
package app.area.code

import com.brarotia.club.module.area.response.AreaCodePageBeanItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AreaCodeListBuilderTest {

    /**
     * A fresh mutable list on each call, so no test sees another test's changes; the English-mode
     * letter is the fourth argument and the Chinese-mode letter the first (Canada is C in one mode
     * and J in the other).
     */
    private fun items() = mutableListOf(
        AreaCodePageBeanItem("Y", "英国", "44", "U", "United Kingdom"),
        AreaCodePageBeanItem("M", "美国", "1", "U", "United States"),
        AreaCodePageBeanItem("Z", "中国", "86", "C", "China"),
        AreaCodePageBeanItem("M", "马来西亚", "60", "M", "Malaysia"),
        AreaCodePageBeanItem("J", "加拿大", "x", "C", "Canada")
    )

    /**
     * Headers become "#" plus their letter and items become English name plus dial code, so a
     * single string list checks grouping and order together.
     */
    private fun render(list: List<Any>) = list.map {
        when (it) {
            is AreaSectionHeader -> "#" + it.letter
            is AreaCodeItem -> it.englishName + it.dialCode
            else -> error("unexpected $it")
        }
    }

    /**
     * The "en" qualifier selects the English-letter branch: Canada and China fall under C, and
     * both United entries fall under U.
     */
    @Test
    @Config(qualifiers = "en")
    fun otherLanguagesGroupByEnglishLetterInEnglishOrder() {
        val input = items()
        val out = render(AreaCodeListBuilder.buildSectionedList(input))
        assertEquals(
            listOf("#C", "Canada+86", "China+86", "#M", "Malaysia+60", "#U", "United Kingdom+44", "United States+1"),
            out
        )
        // the caller's list keeps its order in this branch
        assertEquals("United Kingdom", input[0].en)
    }

    @Test
    @Config(qualifiers = "zh")
    fun chineseGroupsByPinyinLetterOneHeaderPerLetter() {
        val out = render(AreaCodeListBuilder.buildSectionedList(items()))
        assertEquals(
            listOf("#J", "Canada+86", "#M", "Malaysia+60", "United States+1", "#Y", "United Kingdom+44", "#Z", "China+86"),
            out
        )
        // A null input gives an empty list rather than an error.
        assertEquals(emptyList<Any>(), AreaCodeListBuilder.buildSectionedList(null))
    }
}
