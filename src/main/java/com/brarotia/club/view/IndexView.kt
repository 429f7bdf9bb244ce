/*
 * Draws a list of letters in equal-height rows down the view and maps each touch's y to the row
 * under it, passing that letter to a listener. setLetters replaces the list and redraws. The
 * listener hears a start, each letter touched, then an end.
 */
package com.brarotia.club.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A vertical bar of index letters: touching or dragging over it reports the letter under the finger.
 */
class IndexView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface TouchListener {
        fun onTouchStart()

        fun onTouchEnd()

        fun onLetterSelected(letter: String?)
    }

    private var letters: List<String> = emptyList()
    private var listener: TouchListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
        textSize = 12 * resources.displayMetrics.scaledDensity
    }

    fun setOnSelectedListener(listener: TouchListener?) {
        this.listener = listener
    }

    fun setLetters(letters: List<String>) {
        this.letters = letters
        invalidate()
    }

    /** The letter at [y] in this view's coordinates, or null when there are none. */
    private fun letterAt(y: Float): String? {
        if (letters.isEmpty() || height == 0) return null
        // Example: height 520 with 26 letters and y 270 gives 270/520*26 = 13.5, so index 13. A
        // finger dragged above or below the view is held to the first or last letter.
        val index = (y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
        return letters[index]
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (letters.isEmpty()) return
        // Each row is height/size tall. The baseline sits half a text size below the row's middle,
        // which roughly centres the glyphs.
        val cell = height.toFloat() / letters.size
        letters.forEachIndexed { i, letter ->
            canvas.drawText(letter, width / 2f, cell * i + (cell + paint.textSize) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                listener?.onTouchStart()
                listener?.onLetterSelected(letterAt(event.y))
            }
            MotionEvent.ACTION_MOVE -> listener?.onLetterSelected(letterAt(event.y))
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener?.onTouchEnd()
        }
        // Returning true for every event keeps MOVE and UP arriving after DOWN, even with no
        // listener set.
        return true
    }
}
