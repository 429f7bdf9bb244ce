package com.brarotia.club.module.live

import android.animation.Animator
import android.view.View
import app.live.message.NormalGiftBean

class AnimatorQueueListener(val fragment: LivePullStreamV2Fragment) : Animator.AnimatorListener {
    private var pendingIterator: Iterator<NormalGiftBean>? = null
    var isRunning = false
    var isCancelled = false

    override fun onAnimationStart(animation: Animator?) {}

    /**
     * Plays the next gift from the same iterator after each end; isRunning clears only once the
     * iterator is exhausted or null.
     */
    override fun onAnimationEnd(animation: Animator?) {
        fragment.binding.giftAnimation.visibility = View.INVISIBLE
        if (pendingIterator?.hasNext() == true) {
            pendingIterator?.let { fragment.playLottieAnimation(it) }
        } else {
            isRunning = false // 队列为空时重置运行状态
        }
    }

    override fun onAnimationCancel(animation: Animator?) {}

    override fun onAnimationRepeat(animation: Animator?) {}

    fun setPendingIterator(iterator: Iterator<NormalGiftBean>?) {
        pendingIterator = iterator
    }
}
