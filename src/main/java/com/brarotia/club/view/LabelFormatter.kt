package com.brarotia.club.view

/**
 * As a fun interface it can be supplied as a Kotlin lambda.
 */
fun interface LabelFormatter<T> {
    /**
     * Formats the given value as a label.
     *
     * @param xValue the value to format.
     * @return the formatted label string.
     */
    fun format(xValue: T): String
}
