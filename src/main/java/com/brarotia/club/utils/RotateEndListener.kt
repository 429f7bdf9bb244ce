/*
 * Calls the stored callback with the stored gift when the animation ends; rotateThenCallback uses
 * it to hand the gift back after the spin.
 */
package com.brarotia.club.utils

import android.animation.Animator
import app.live.message.LiveGiftBean

class RotateEndListener(val callback: ((LiveGiftBean) -> Unit), val gift: LiveGiftBean) :
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        callback(gift)
    }

    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationStart(animator: Animator) {}
}
