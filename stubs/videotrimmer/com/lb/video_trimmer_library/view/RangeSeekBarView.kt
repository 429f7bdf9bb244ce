/*
 * Stand-in for the video trimmer library's RangeSeekBarView (com.lb.video_trimmer_library, which no registry
 * serves): a bar with a start and an end thumb, each a ratio of the bar's width, dragged by touch; the listener
 * hears each move.
 */
package com.lb.video_trimmer_library.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class RangeSeekBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** Called with the thumb (0 start, 1 end) and its new ratio. */
    var onRangeChanged: ((thumb: Int, ratio: Float) -> Unit)? = null

    var startRatio = 0f
        private set
    var endRatio = 1f
        private set

    private var dragged = -1
    private val range = Paint().apply { color = Color.argb(96, 255, 255, 255) }
    private val thumb = Paint().apply { color = Color.YELLOW }

    /** Moves a thumb; the start stays at or before the end. */
    fun setThumbValue(thumbIndex: Int, ratio: Float) {
        val r = ratio.coerceIn(0f, 1f)
        if (thumbIndex == 0) startRatio = minOf(r, endRatio) else endRatio = maxOf(r, startRatio)
        invalidate()
        onRangeChanged?.invoke(thumbIndex, if (thumbIndex == 0) startRatio else endRatio)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (width == 0) return false
        val ratio = event.x / width
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> dragged = if (abs(ratio - startRatio) <= abs(ratio - endRatio)) 0 else 1
            MotionEvent.ACTION_MOVE -> if (dragged >= 0) setThumbValue(dragged, ratio)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragged = -1
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        canvas.drawRect(startRatio * w, 0f, endRatio * w, h, range)
        canvas.drawRect(startRatio * w, 0f, startRatio * w + 8f, h, thumb)
        canvas.drawRect(endRatio * w - 8f, 0f, endRatio * w, h, thumb)
    }
}
