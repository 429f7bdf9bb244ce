package com.brarotia.club.view.roundlayout

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Clips a view to a rectangle with rounded corners.
 */
class RoundOutlineHelper(private val view: View) {

    /** Rounds every corner of the view by [radius] pixels. */
    fun onRadiusChanged(radius: Int) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
            }
        }
        view.clipToOutline = true
    }
}
