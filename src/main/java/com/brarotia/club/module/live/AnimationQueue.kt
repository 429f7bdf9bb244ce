package com.brarotia.club.module.live

import android.animation.Animator
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.live.message.NormalGiftBean
import com.blankj.utilcode.util.FileUtils
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Plays the push screen's gift animations one after another from the cached animation files: [play] shows a
 * gift's animation, and each finished animation plays the next gift with one from the queue that [setQueue] gave.
 */
class AnimationQueue(private val fragment: LivePushStreamFragment) : Animator.AnimatorListener {
    private var queue: Iterator<Any>? = null

    fun setQueue(iterator: Iterator<Any>) {
        queue = iterator
    }

    /** Plays [gift]'s animation when its files are cached; otherwise the queue's next cached gift plays instead. */
    suspend fun play(gift: NormalGiftBean) {
        val ident = gift.giftBean.animation?.ident ?: return
        val file = animationFile(ident)
        if (!file.exists()) { nextCached()?.let { play(it) }; return }
        val inputStream = FileInputStream(file)
        withContext(Dispatchers.Main) { playLottieAnimation(fragment, inputStream, ident) }
    }

    override fun onAnimationEnd(animation: Animator) {
        // Each playback adds this listener again, so it is taken off once its animation ends.
        fragment.binding.lottieAnimationView.removeAnimatorListener(this)
        fragment.binding.lottieAnimationView.visibility = View.INVISIBLE
        fragment.binding.thirteenthText.visibility = View.INVISIBLE
        val next = nextCached() ?: return
        fragment.lifecycleScope.launch(Dispatchers.IO) { play(next) }
    }

    private fun nextCached() = generateSequence { queue?.takeIf { it.hasNext() }?.next() }
        .filterIsInstance<NormalGiftBean>().firstOrNull { isCached(it) }

    private fun isCached(gift: NormalGiftBean): Boolean {
        val ident = gift.giftBean.animation?.ident ?: return false
        return animationFile(ident).exists()
    }

    private fun animationFile(ident: String) =
        FileUtils.getFileByPath("${fragment.context?.cacheDir?.absolutePath}/LiveAnimation/$ident/imgjson/data.json")

    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
