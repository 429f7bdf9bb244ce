package utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

object ScreenUtils {
    /** [dp] in pixels at the density of [context]'s display. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /** A solid [color] shape whose corners are rounded by [radius] pixels. */
    @JvmStatic
    fun createRoundedDrawable(color: Int, radius: Float): Drawable = GradientDrawable().apply {
        setColor(color)
        cornerRadius = radius
    }
}
