package com.brarotia.club.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

/**
 * The app's sideways-scrolling row. Letting go after pulling past the end calls the release
 * listener, which the home rows use to open "more".
 */
class HorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : android.widget.HorizontalScrollView(context, attrs) {
    private var onRelease: (() -> Unit)? = null

    init {
        isHorizontalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_ALWAYS
    }

    fun setOnReleaseListener(listener: () -> Unit) {
        onRelease = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_UP && !canScrollHorizontally(1) && scrollX > 0) {
            onRelease?.invoke()
        }
        return super.onTouchEvent(ev)
    }
}
