/*
 * Formats values for log text using tabs and the system line separator.
 */
package util

private val LINE_SEPARATOR = System.getProperty("line.separator")

internal val lineSeparator: String
    get() = LINE_SEPARATOR


internal fun formatItem(item: Any?): String {
    return "\t\t$item${LINE_SEPARATOR}"
}

internal fun formatSet(set: Set<*>): String {
    return buildString {
        // append receives the mapped List, whose toString adds brackets and commas: a set of a and
        // b with "\n" as separator yields "[\n\t\ta, \n\t\tb]\n".
        append(set.map { "$LINE_SEPARATOR\t\t$it" })
        append(LINE_SEPARATOR)
    }
}
