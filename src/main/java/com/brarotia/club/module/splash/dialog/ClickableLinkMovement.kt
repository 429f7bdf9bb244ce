/*
 * Turns a tap on link text in a TextView into an onUrlClick callback that subclasses supply. On
 * finger lift, the touch point is mapped to a character offset, and the first URLSpan at that
 * offset is passed on; every other action goes to LinkMovementMethod.
 */
package com.brarotia.club.module.splash.dialog

import android.text.Layout
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

abstract class ClickableLinkMovement : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        // Down and move events still reach the parent, so it keeps processing them; only the lift
        // is handled here.
        if (action != MotionEvent.ACTION_UP) return super.onTouchEvent(widget,
            buffer,
            event)
        var x = event.x.toInt()
        var y = event.y.toInt()
        // Removing padding and adding scroll puts the point in layout coordinates; for example, a
        // tap at x=50 with 16px left padding and scrollX 0 gives x=34.
        x -= widget.totalPaddingLeft
        y -= widget.totalPaddingTop
        x += widget.scrollX
        y += widget.scrollY
        val layout: Layout = widget.layout
        val line: Int = layout.getLineForVertical(y)
        val off: Int = layout.getOffsetForHorizontal(line, x.toFloat())
        val links: Array<URLSpan> = buffer.getSpans(off, off, URLSpan::class.java)
        if (links.isNotEmpty())
            onUrlClick(links[0].url)
        // The lift is consumed even when no link lies under the finger.
        return true
    }

    abstract fun onUrlClick(url: String?)
}
