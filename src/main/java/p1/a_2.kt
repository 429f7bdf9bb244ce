/*
 * Keeps only the Boolean flag from its constructor, which defaults to true, in a private field.
 */
package p1

import android.content.Context
import com.chuckerteam.chucker.api.RetentionManager

class a_2(
    context: Context,
    a: Boolean = true,
    period: RetentionManager.Period = RetentionManager.Period.ONE_WEEK,
) {
    private var a: Boolean = a
}
