package app.util

import android.content.res.Resources

/**
 * Uses system-wide density, not a Context's, and truncates toward zero: 10dp at density 2.75 gives
 * 27px.
 */
fun dpToPx(dp: Number): Int = (dp.toFloat() * Resources.getSystem().displayMetrics.density).toInt()

/** [dpToPx] called on the value: `12.dpToPx()`. */
@JvmName("dpToPxOf")
fun Number.dpToPx(): Int = dpToPx(this)

/** [dpToPx] read as a property of the value: `12.dp`. */
val Number.dp: Int
    get() = dpToPx(this)

fun pxToDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).toInt()

object DensityUtils {
    @JvmStatic
    fun dpToPx(dp: Number): Int = app.util.dpToPx(dp)

    @JvmStatic
    fun pxToDp(px: Int): Int = app.util.pxToDp(px)
}
