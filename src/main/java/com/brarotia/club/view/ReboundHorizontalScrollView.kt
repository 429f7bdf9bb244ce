/*
 * Horizontal scroll view that damps drag steps, allows up to 200 px of horizontal overscroll and
 * calls the DismissCallback once the content has reached an edge twice. overScrollBy counts edge
 * hits in overScrollCount, and a rightward drag or a full scroll to the left resets that count.
 */
package com.brarotia.club.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView

class ReboundHorizontalScrollView : HorizontalScrollView {
    private var scrollListener: DismissCallback? = null

    private val maxOverScrollY: Int = 200
    private val overScrollRatio: Float = 0.5f

    private var overScrollCount = 0
    private var lastTouchX = 0f

    override fun fullScroll(direction: Int): Boolean {
        if (direction == View.FOCUS_LEFT) {
            overScrollCount = 0
        }
        return super.fullScroll(direction)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = ev.x
            }

            MotionEvent.ACTION_MOVE -> {
                if (ev.x > lastTouchX) {
                    overScrollCount = 0
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        // Halves the step for resistance, truncating toward zero: a deltaX of 15 gives 7 and -15
        // gives -7.
        var finalDelta = (deltaX * overScrollRatio).toInt()
        // The step keeps its full size only when it lands exactly on the left edge (scrollX +
        // deltaX == 0) or on the right edge (scrollX + deltaX == scrollRangeX), for example
        // scrollX 100, range 300, deltaX 200; a step that overshoots an edge stays halved.
        if (scrollX + deltaX == 0 || scrollX - scrollRangeX + deltaX == 0) {
            if (scrollX > 0) {
                overScrollCount += 1
                // The count is not reset here, so each further edge hit calls onDismiss again
                // until a reset.
                if (overScrollCount >= 2) {
                    scrollListener?.onDismiss()
                }
            }
            finalDelta = deltaX
        }
        // The field this.maxOverScrollY (200) is passed as the horizontal overscroll limit, while
        // the vertical limit is the caller's parameter.
        return super.overScrollBy(
            finalDelta,
            deltaY,
            scrollX,
            scrollY,
            scrollRangeX,
            scrollRangeY,
            this.maxOverScrollY,
            maxOverScrollY,
            isTouchEvent
        )
    }

    fun setScrollViewListener(
        listener: DismissCallback?
    ) {
        this.scrollListener = listener
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
