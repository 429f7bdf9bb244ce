/*
 * Runs the stored callback each time the animation ends; slideUpAndShow passes its onEnd here, and
 * its other callbacks do nothing.
 */
package com.brarotia.club.utils

import android.animation.Animator

class SlideUpEndListener(private val callback: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        callback.invoke()
    }

    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationStart(animator: Animator) {}
}
