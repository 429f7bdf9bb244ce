/*
 * Sets item spacing for a RecyclerView. In a staggered grid, an item that is not full-span gets 17
 * dp on the left when in span 0, and 17 dp on the right in any other span. Any view with id
 * moment_item gets 16 dp on both sides and 12 dp below. The top offset is never set.
 */
package com.brarotia.club.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.brarotia.club.R
import app.util.DensityUtils

/**
 * description: GridItemDecoration
 */
class GridItemDecoration: RecyclerView.ItemDecoration() {

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutParams = view.layoutParams
        var grayLayoutParams: StaggeredGridLayoutManager.LayoutParams? = null
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            grayLayoutParams = layoutParams
        }
        // Full-span items, and views without staggered-grid layout params, skip this block and
        // keep whatever offsets rect already holds.
        if (grayLayoutParams != null && !grayLayoutParams.isFullSpan) {
            if (grayLayoutParams.spanIndex == 0) {
                rect.left = DensityUtils.dpToPx(17)
                rect.right = DensityUtils.dpToPx(0)
            } else {
                rect.left = DensityUtils.dpToPx(0)
                rect.right = DensityUtils.dpToPx(17)
            }
        }

        // This check comes last, so for a moment_item it replaces the span-based left and right
        // values in any layout.
        if (view.id == R.id.moment_item) {
            rect.left = DensityUtils.dpToPx(16)
            rect.right = DensityUtils.dpToPx(16)
            rect.bottom = DensityUtils.dpToPx(12)
        }
    }
}
