package utils

import android.content.Context

object ScreenUtils {
    /** [dp] in pixels at the density of [context]'s display. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
