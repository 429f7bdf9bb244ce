/*
 * Turns area-code entries into one flat display list in which AreaSectionHeader markers are
 * interleaved with AreaCodeItem rows. The system language picks the path. Chinese sorts by cl and
 * then by pinyin name. Any other language sorts by en. In both, a header is emitted each time the
 * grouping value changes from the previous row.
 */
package app.area.code

import com.blankj.utilcode.util.LanguageUtils
import com.brarotia.club.module.area.response.AreaCodePageBeanItem
import java.text.Collator
import java.util.Locale

object AreaCodeListBuilder {
    /**
     * Returns a new empty list for null or empty input. Otherwise headers and rows come in sorted
     * order: for example, cl values A, A, B give header A, row, row, header B, row.
     */
    fun buildSectionedList(list: MutableList<AreaCodePageBeanItem>?): List<Any> {
        if (list.isNullOrEmpty()) return ArrayList()
        val data = ArrayList<Any>()
        var section = ""
        // Locale.language is the bare language code, so every Chinese variant, such as zh-CN or
        // zh-TW, takes this branch.
        if (LanguageUtils.getSystemLanguage().language.trim().equals("zh", ignoreCase = true)) {
            // Sorts the given list in place
            list.sortWith(ChineseNameComparator())
            // Only a first row with a non-empty cl takes the first branch. A first row whose cl is
            // empty falls to the else branch, where it matches the initial empty section and gets
            // no header.
            list.forEachIndexed { index, areaCodePageBeanItem ->
                if (index == 0 && areaCodePageBeanItem.cl.isNotEmpty()) {
                    data.add(AreaSectionHeader(areaCodePageBeanItem.cl))
                    section = areaCodePageBeanItem.cl
                    // A code that does not parse as Int, such as an empty string, becomes 86 in
                    // both fields; "44" gives code 44 and dial code "+44".
                    data.add(
                        AreaCodeItem(
                            areaCodePageBeanItem.cl,
                            areaCodePageBeanItem.cn,
                            areaCodePageBeanItem.en,
                            areaCodePageBeanItem.code.toIntOrNull() ?: 86,
                            String.format(
                                "+%d",
                                areaCodePageBeanItem.code.toIntOrNull() ?: 86
                            )
                        )
                    )
                } else {
                    // Headers are emitted only on a change, so each cl must form one contiguous
                    // run; ChineseNameComparator sorts by cl first to give that.
                    if (section != areaCodePageBeanItem.cl) {
                        data.add(AreaSectionHeader(areaCodePageBeanItem.cl))
                        section = areaCodePageBeanItem.cl
                    }
                    data.add(
                        AreaCodeItem(
                            areaCodePageBeanItem.cl,
                            areaCodePageBeanItem.cn,
                            areaCodePageBeanItem.en,
                            areaCodePageBeanItem.code.toIntOrNull() ?: 86,
                            String.format(
                                "+%d",
                                areaCodePageBeanItem.code.toIntOrNull() ?: 86
                            )
                        )
                    )
                }
            }
        } else {
            // sortedWith returns a sorted copy and leaves the caller's list in its given order,
            // unlike sortWith above. Rows here are grouped by el but ordered by en.
            list.sortedWith(EnglishNameComparator()).forEachIndexed { index, areaCodePageBeanItem ->
                if (index == 0 && areaCodePageBeanItem.el.isNotEmpty()) {
                    data.add(AreaSectionHeader(areaCodePageBeanItem.el))
                    section = areaCodePageBeanItem.el
                    data.add(
                        AreaCodeItem(
                            areaCodePageBeanItem.el,
                            areaCodePageBeanItem.cn,
                            areaCodePageBeanItem.en,
                            areaCodePageBeanItem.code.toIntOrNull() ?: 86,
                            String.format(
                                "+%d",
                                areaCodePageBeanItem.code.toIntOrNull() ?: 86
                            )
                        )
                    )
                } else {
                    // A header is added whenever el differs from the previous row's el, so an el
                    // value that recurs after a different one gets a further header.
                    if (section != areaCodePageBeanItem.el) {
                        data.add(AreaSectionHeader(areaCodePageBeanItem.el))
                        section = areaCodePageBeanItem.el
                    }

                    data.add(
                        AreaCodeItem(
                            areaCodePageBeanItem.el,
                            areaCodePageBeanItem.cn,
                            areaCodePageBeanItem.en,
                            areaCodePageBeanItem.code.toIntOrNull() ?: 86,
                            String.format(
                                "+%d",
                                areaCodePageBeanItem.code.toIntOrNull() ?: 86
                            )
                        )
                    )
                }
            }
        }

        return data
    }

    class EnglishNameComparator : Comparator<AreaCodePageBeanItem> {
        override fun compare(o1: AreaCodePageBeanItem, o2: AreaCodePageBeanItem): Int {
            // For two strings, compareValues uses natural String order by char code, so uppercase
            // letters sort before lowercase ones.
            return compareValues(o1.en, o2.en)
        }
    }

    /**
     * Orders by the group letter cl, then by the Chinese name in pinyin order, so that each letter
     * forms one run.
     */
    class ChineseNameComparator : Comparator<AreaCodePageBeanItem> {
        /**
         * One Collator is made per comparator instance and reused for every comparison in a sort.
         */
        private val collator = Collator.getInstance(Locale.CHINA)

        override fun compare(o1: AreaCodePageBeanItem, o2: AreaCodePageBeanItem): Int {
            val byLetter = compareValues(o1.cl, o2.cl)
            return if (byLetter != 0) byLetter else collator.compare(o1.cn, o2.cn)
        }
    }
}
