/*
 * Draws a moment tab as an 85 by 60 dp image inside an inner RelativeLayout with 8 dp side
 * margins. onEnter and onLeave choose the selected or unselected artwork by index: 0 gets the
 * moment images, any other index gets the square images. They then scale the image between
 * minScale and 1 by the given percent. onSelected and onDeselected only reset the image to the
 * same size and bottom alignment.
 */
package com.brarotia.club.module.home.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout
import com.brarotia.club.R
import com.brarotia.club.utils.DisplayUtils
import app.util.DensityUtils
import navigator.TabItemView

class MomentTabItemView(context: Context) : RelativeLayout(context), TabItemView {

    /**
     * With minScale at 1, both scale formulas give 1 for any percent, so the image never resizes.
     */
    private val minScale = 1f

    /**
     * Created on first access, which happens in init when it is added to the inner layout.
     */
    private val bgView by lazy {
        ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    init {
        val tabLayout = RelativeLayout(context)
        tabLayout.layoutParams = LayoutParams(DisplayUtils.dpToPx(85f), DisplayUtils.dpToPx(60f))
        val bgViewLp = LayoutParams(DisplayUtils.dpToPx(85f), DisplayUtils.dpToPx(60f))
        bgViewLp.addRule(ALIGN_PARENT_BOTTOM)
        tabLayout.addView(bgView, bgViewLp)

        // These params replace the ones set on tabLayout above, so the inner layout wraps its 85
        // by 60 dp image.
        val tabLp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        tabLp.rightMargin = DensityUtils.dpToPx(8)
        tabLp.leftMargin = DensityUtils.dpToPx(8)
        addView(tabLayout, tabLp)
    }

    override fun onSelected(index: Int, totalCount: Int) {
        val bgViewLp = LayoutParams(DisplayUtils.dpToPx(85f), DisplayUtils.dpToPx(60f))
        bgViewLp.addRule(ALIGN_PARENT_BOTTOM)
        bgView.layoutParams = bgViewLp
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        val bgViewLp = LayoutParams(DisplayUtils.dpToPx(85f), DisplayUtils.dpToPx(60f))
        bgViewLp.addRule(ALIGN_PARENT_BOTTOM)
        bgView.layoutParams = bgViewLp
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        if (index == 0) {
            bgView.setImageResource(R.mipmap.ic_moment_tab_moment_selected)
        } else {
            bgView.setImageResource(R.mipmap.ic_moment_tab_square_selected)
        }
        // For example, minScale 0.8 and enterPercent 0.5 give 0.8 + 0.2 * 0.5 = 0.9.
        bgView.scaleX = minScale + (1f - minScale) * enterPercent
        bgView.scaleY = minScale + (1f - minScale) * enterPercent
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        if (index == 0) {
            bgView.setImageResource(R.mipmap.ic_moment_tab_moment_unselected)
        } else {
            bgView.setImageResource(R.mipmap.ic_moment_tab_square_unselected)
        }
        bgView.scaleX = 1f + (minScale - 1) * leavePercent
        bgView.scaleY = 1f + (minScale - 1) * leavePercent
    }
}
