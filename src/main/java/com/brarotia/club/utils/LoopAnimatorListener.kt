/*
 * Restarts the given AnimatorSet each time an animation ends; zoomFadeOut attaches it to its own
 * set so the animation repeats.
 */
package com.brarotia.club.utils

import android.animation.Animator
import android.animation.AnimatorSet

class LoopAnimatorListener(private val set: AnimatorSet) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        set.start()
    }

    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationStart(animator: Animator) {}
}
