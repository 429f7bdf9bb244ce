/*
 * Animator listener that passes its target to BindingAdapters.bindVisible with false when the
 * animation ends; slideOutAndHide attaches it, and its other callbacks do nothing.
 */
package com.brarotia.club.utils

import android.animation.Animator
import android.view.View

class HideOnFadeOutListener(val target: View) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        BindingAdapters.bindVisible(target, false)
    }

    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationStart(animator: Animator) {}
}
