package com.brarotia.club.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/** This text, ready to have parts of it coloured before it is shown. */
fun String.value(): HighlightText = HighlightText(this)

/** A text whose every occurrence of a given part can be coloured, then shown in a TextView. */
class HighlightText(private val text: String) {
    private val spannable = SpannableString(text)

    fun highlight(part: String, color: Int): HighlightText {
        if (part.isEmpty()) return this
        var from = text.indexOf(part)
        while (from >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), from, from + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            from = text.indexOf(part, from + part.length)
        }
        return this
    }

    fun into(textView: TextView) {
        textView.text = spannable
    }
}
