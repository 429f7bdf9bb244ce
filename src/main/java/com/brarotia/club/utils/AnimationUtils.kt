/*
 * Builds short property animations on views and starts each one immediately. Every method creates
 * fresh animators with explicit start values, so a call does not depend on the view's current
 * translation, alpha or scale. End-of-animation work is handed to small listener classes, which
 * hide the view, run a callback, hand a gift back or restart a set. Distances in dp go through
 * dpToPx, while shake uses raw pixels; zoomFadeOut and fadeView return their AnimatorSet to the
 * caller.
 */
package com.brarotia.club.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import app.live.message.LiveGiftBean

//简单动画效果的工具类
object AnimationUtils {
    /**
     * Moves the view 48 dp down while fading it from opaque to clear in 150 ms. The target is
     * passed to bindVisible with true first, and HideOnFadeOutListener passes false when the
     * animation ends.
     */
    fun slideOutAndHide(target: View) {
        BindingAdapters.bindVisible(target, true)
        val translateAnim =
            ObjectAnimator.ofFloat(target, "translationY", 0f, dpToPx(48f, target.context))
        val alphaAnim = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f)
        val set = AnimatorSet()
        set.playTogether(translateAnim, alphaAnim)
        set.duration = 150
        set.interpolator = AccelerateDecelerateInterpolator()
        set.addListener(HideOnFadeOutListener(target))
        set.start()
    }

    /**
     * The reverse of slideOutAndHide: the view rises from 48 dp below its place while fading in
     * over 550 ms, then onEnd runs through SlideUpEndListener.
     */
    fun slideUpAndShow(target: View, onEnd: () -> Unit) {
        BindingAdapters.bindVisible(target, true)
        val translateAnim =
            ObjectAnimator.ofFloat(target, "translationY", dpToPx(48f, target.context), 0f)
        val alphaAnim = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f)
        val set = AnimatorSet()
        set.playTogether(translateAnim, alphaAnim)
        set.duration = 550
        set.interpolator = AccelerateDecelerateInterpolator()
        set.addListener(SlideUpEndListener(onEnd))
        set.start()
    }

    /**
     * 左右抖动动画
     * */
    fun shake(target: View) {
        // Seven keyframes alternate between -10 and 10 pixels and settle at 0, so the view swings
        // back and forth three times within 300 ms; the values are raw pixels, not dp.
        val translateAnim = ObjectAnimator.ofFloat(
            target, "translationX",
            -10.0F,
            10.0F,
            -10.0F,
            10.0F,
            -10.0F,
            10.0F,
            0.0F
        )
        translateAnim.interpolator = AccelerateDecelerateInterpolator()
        translateAnim.duration = 300
        translateAnim.start()
    }

    /**
     * tv数字转换动画
     * */
    fun animateNumber(
        target: TextView,
        start: Int,
        end: Int
    ) {
        val valueAnimator = ValueAnimator.ofInt(
            start,
            end
        )
        // Each frame writes the current integer as text. For 0 to 100 the text counts up and slows
        // toward 100 over 1.4 s because of the decelerate interpolator, and frames may skip some
        // values.
        valueAnimator.addUpdateListener { updateText(target, valueAnimator) }
        valueAnimator.duration = 1400
        valueAnimator.interpolator = DecelerateInterpolator()
        valueAnimator.start()
    }

    private fun updateText(target: TextView, animation: ValueAnimator) {
        target.text = animation.animatedValue.toString()
    }

    /**
     * 放大眩晕动画
     * */
    fun zoomFadeOut(target: View): AnimatorSet {
        val scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1f, 1.5f)
        val scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1f, 1.5f)
        val alpha = ObjectAnimator.ofFloat(target, "alpha", 1f, 0f)
        val animationAnimatorSet = AnimatorSet()
        animationAnimatorSet.playTogether(scaleX, scaleY, alpha)
        animationAnimatorSet.duration = 600
        animationAnimatorSet.interpolator = AccelerateDecelerateInterpolator()
        // The listener restarts this same set whenever it ends, so the grow to 1.5x while fading
        // to transparent repeats every 600 ms, starting from scale 1 each time.
        animationAnimatorSet.addListener(LoopAnimatorListener(animationAnimatorSet))
        animationAnimatorSet.start()
        return animationAnimatorSet
    }

    /**
     * 自定义动画缩放
     * */
    fun pulse(target: View) {
        // On both axes the scale goes 1.0, 0.9, 1.1, 1.0, and each step takes a third of the 300
        // ms progress.
        val scaleX = ObjectAnimator.ofFloat(
            target, "scaleX",
            1.0F,
            0.9F,
            1.1F,
            1.0F
        )
        val scaleY = ObjectAnimator.ofFloat(
            target, "scaleY",
            1.0F,
            0.9F,
            1.1F,
            1.0F
        )
        val animationAnimatorSet = AnimatorSet()
        animationAnimatorSet.duration = 300
        animationAnimatorSet.interpolator = AccelerateDecelerateInterpolator()
        animationAnimatorSet.playTogether(scaleX, scaleY)
        animationAnimatorSet.start()
    }

    /**
     * 设置动画效果
     *
     * @param seconds 淡入淡出的时间
     *
     */
    fun slideInAndHide(target: View, seconds: Int) {
        BindingAdapters.bindVisible(target, true)
        // There are fourteen keyframes and so thirteen steps. The first step (1/13 of progress)
        // slides the view in from 500 dp to the left of its place. Twelve zeros hold it still for
        // the middle 11/13, and the last step slides it one screen width to the right.
        val translateAnimX = ObjectAnimator.ofFloat(
            target, "translationX", dpToPx(-500f, target.context), dpToPx(
                0f,
                target.context
            ),
            dpToPx(
                0f,
                target.context
            ),
            dpToPx(
                0f,
                target.context
            ),
            dpToPx(
                0f,
                target.context
            ),
            dpToPx(
                0f,
                target.context
            ),
            dpToPx(
                0f,
                target.context
            ),
            dpToPx(
                0f,
                target.context
            ),
            dpToPx(
                0f,
                target.context
            ),
            dpToPx(
                0f,
                target.context
            ),
            dpToPx(
                0f,
                target.context
            ),
            dpToPx(
                0f,
                target.context
            ),
            dpToPx(
                0f,
                target.context
            ), ScreenUtils.getScreenWidth().toFloat()
        )

        // There are fifteen keyframes and so fourteen steps. Alpha fades in over the first 1/14 of
        // progress, stays opaque, and fades out over the last 1/14. The slide-out starts at 12/13
        // (about 0.92) and the fade-out at 13/14 (about 0.93), so the view begins moving just
        // before it begins to fade.
        val alphaAnim = ObjectAnimator.ofFloat(
            target, "alpha",
            0f,
            1f,
            1f,
            1f,
            1f,
            1f,
            1f,
            1f,
            1f,
            1f,
            1f,
            1f,
            1f,
            0f
        )

        val set = AnimatorSet()
        set.playTogether(translateAnimX, alphaAnim)
        // seconds is a whole number of seconds, so 3 gives 3000 ms. The decelerate interpolator
        // bends progress, so the keyframe steps are even in progress, not in time. At the end,
        // HideOnSlideInListener passes false to bindVisible.
        set.duration = (seconds * 1000).toLong()
        set.interpolator = DecelerateInterpolator()
        set.addListener(HideOnSlideInListener(target))
        set.start()
    }

    /**
     *  设置动画效果
     *
     *  @param target view
     *  @param callback callback
     *  @param gift gift model
     *
     */
    fun rotateThenCallback(target: View, gift: LiveGiftBean, callback: ((LiveGiftBean) -> Unit)) {
        // One full turn over 2 s; RotateEndListener then hands the same gift to callback.
        val rotateAnim = ObjectAnimator.ofFloat(target, "rotation", 0f, 360f)
        rotateAnim.duration = 2000
        rotateAnim.interpolator = AccelerateDecelerateInterpolator()
        rotateAnim.addListener(RotateEndListener(callback, gift))
        rotateAnim.start()
    }

    /**
     * Scales by densityDpi / 160 (DENSITY_DEFAULT): 48 dp on a 480 dpi screen is 48 × 3 = 144 px,
     * and 0 dp stays 0.
     */
    fun dpToPx(dp: Float, context: Context): Float {
        return dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    /**
     * 组合动画，fade输出/显示。
     * @param fadeOut 是否是fadeout动画，true:是fadeout动画
     *
     * */
    fun fadeView(target: View, fadeOut: Boolean = true, duration: Long = 2000): AnimatorSet {
        // For a fade-out, alpha holds at 1 for the first three quarters of progress and drops to 0
        // in the last quarter, about the final 500 ms of the default 2000 ms in progress terms. In
        // the other branch, alpha is held at 1 for the whole duration.
        val alphaAnim: ObjectAnimator = if (fadeOut) {
            ObjectAnimator.ofFloat(target, "alpha", 1.0f, 1.0f, 1.0f, 1.0f, 0.0f)
        } else {
            ObjectAnimator.ofFloat(target, "alpha", 1.0F, 1.0F)
        }
        val set = AnimatorSet()
        set.playTogether(alphaAnim)
        set.interpolator = AccelerateDecelerateInterpolator()
        set.duration = duration
        set.start()
        return set
    }
}
