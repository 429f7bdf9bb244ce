package com.brarotia.club.module.live

import android.animation.Animator
import android.view.View
import app.live.message.NormalGiftBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Plays the push screen's gift animations one after another: [play] shows a gift's animation, and each
 * finished animation plays the next gift with one from the queue that [setQueue] gave.
 */
class AnimationQueue(private val fragment: LivePushStreamFragment) : Animator.AnimatorListener {
    private var queue: Iterator<Any>? = null
    private var listening = false

    fun setQueue(iterator: Iterator<Any>) {
        queue = iterator
    }

    suspend fun play(gift: NormalGiftBean) = withContext(Dispatchers.Main) {
        val view = fragment.binding.lottieAnimationView
        if (!listening) {
            view.addAnimatorListener(this@AnimationQueue)
            listening = true
        }
        view.visibility = View.VISIBLE
        view.setAnimationFromUrl(gift.giftBean.animation?.zip_url)
        view.playAnimation()
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.binding.lottieAnimationView.visibility = View.INVISIBLE
        val next = generateSequence { queue?.takeIf { it.hasNext() }?.next() }
            .filterIsInstance<NormalGiftBean>().firstOrNull { it.giftBean.animation != null } ?: return
        val view = fragment.binding.lottieAnimationView
        view.visibility = View.VISIBLE
        view.setAnimationFromUrl(next.giftBean.animation?.zip_url)
        view.playAnimation()
    }

    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
