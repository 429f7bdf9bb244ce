/*
 * Turns a follow_status code into the label text, the selected state and the colours of a
 * full-size, centred TextView inside a frame.
 */
package com.brarotia.club.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.brarotia.club.R

/**
 * The follow button of a user row: follow_status 0 offers to follow, 1 shows followed, 2 shows
 * mutual following.
 */
class FollowStateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val label = TextView(context).also {
        it.gravity = Gravity.CENTER
        addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setFollowState(followStatus: Int) {
        // Any value other than 0 and 1, negatives included, shows the mutual label.
        label.setText(
            when (followStatus) {
                0 -> R.string.follow_state_follow
                1 -> R.string.follow_state_followed
                else -> R.string.follow_state_mutual
            }
        )
        // Every non-zero status counts as selected and shares one colour pair; only 0 gets the
        // other pair.
        isSelected = followStatus != 0
        setBackgroundColor(if (followStatus == 0) 0xFF212121.toInt() else 0xFFE0E0E0.toInt())
        label.setTextColor(if (followStatus == 0) 0xFFFFFFFF.toInt() else 0xFF616161.toInt())
    }
}
