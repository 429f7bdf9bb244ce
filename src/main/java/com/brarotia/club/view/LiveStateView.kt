package com.brarotia.club.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * The streamer's push state: a red "LIVE" mark while pushing, a grey "OFF" mark otherwise.
 */
class LiveStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setPushState(false)
    }

    fun setPushState(pushing: Boolean) {
        text = if (pushing) "LIVE" else "OFF"
        setBackgroundColor(if (pushing) 0xFFE53935.toInt() else 0xFF9E9E9E.toInt())
    }
}
