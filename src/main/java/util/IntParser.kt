/*
 * Converts strings to integers in input order, silently dropping entries that fail to parse.
 */
package util

/**
 * 整数解析器
 */
internal object IntParser {

    /**
     * 将字符串逐个转换为整数，无法解析的跳过
     */
    fun parseIntegers(stringList: List<String>): List<Int> {
        val integers = mutableListOf<Int>()

        for (element in stringList) {
            val number = try {
                // trim() lets " 42 " parse as 42, while "4.2", "abc" or "2147483648" (past
                // Int.MAX_VALUE) throw NumberFormatException and are skipped.
                element.trim().toInt()
            } catch (e: NumberFormatException) {
                null
            }

            if (number != null) {
                integers.add(number)
            }
        }

        return integers
    }
}
