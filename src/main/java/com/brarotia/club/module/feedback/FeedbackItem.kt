package com.brarotia.club.module.feedback

/**
 * One selectable reason of a report or feedback list. The option bindings read it as
 * checked/content.
 */
data class FeedbackItem(
    val selected: Boolean,
    val text: String,
    val reportType: Int
) {
    val isChecked: Boolean get() = selected
    val content: String get() = text
}
