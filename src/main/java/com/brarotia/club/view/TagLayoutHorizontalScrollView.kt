/*
 * Wraps a HorizontalScrollView with no scroll bar that fills the width. Children added to this
 * frame go into the scroll view, and a finger lifted while the row sits at its right end fires the
 * release listener.
 */
package com.brarotia.club.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.HorizontalScrollView

/**
 * A row of tags that scrolls sideways. Letting go after pulling past the end calls the release
 * listener, the way the tag rows open "more".
 */
class TagLayoutHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val scrollView = HorizontalScrollView(context).also {
        it.isHorizontalScrollBarEnabled = false
        it.overScrollMode = OVER_SCROLL_ALWAYS
        super.addView(it, -1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }
    private var onRelease: (() -> Unit)? = null

    fun getScrollView(): HorizontalScrollView = scrollView

    fun setOnReleaseListener(listener: () -> Unit) {
        onRelease = listener
    }

    override fun addView(child: android.view.View?, index: Int, params: android.view.ViewGroup.LayoutParams?) {
        // The index is dropped. A HorizontalScrollView takes a single direct child, so the tags
        // belong in one container.
        if (child === scrollView) super.addView(child, index, params) else scrollView.addView(child, params)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // scrollX above 0 rules out rows too short to scroll. The listener runs before dispatch,
        // so the scroll view still gets its UP.
        if (ev.action == MotionEvent.ACTION_UP && !scrollView.canScrollHorizontally(1) && scrollView.scrollX > 0) {
            onRelease?.invoke()
        }
        return super.dispatchTouchEvent(ev)
    }
}
