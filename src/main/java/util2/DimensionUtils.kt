/*
 * Dimension helpers. dpToPx uses the system display density and rounds half up, so 3dp at density
 * 1.5 gives 4.5 + 0.5, which is 5px.
 */
package util2

import android.content.res.Resources
import state.MembershipState

object DimensionUtils {

    @JvmStatic
    fun dpToPx(dp: Float): Int {
        val metrics = Resources.getSystem().displayMetrics
        return (dp * metrics.density + 0.5f).toInt()
    }

    fun computeOffset(membership: MembershipState, itemWidth: Float, position: Int): Float {
        // With an itemWidth of 100, a spacing of 10 and position 2, this gives 50 + 110 * 2 = 270.
        return itemWidth / 2 + (membership.itemWidth() + membership.itemSpacing()) * position
    }

    fun half(value: Float): Float = value / 2
}
