/*
 * Gives one-column grid cells an inner 10dp edge: left-column items get left padding and
 * right-column items right padding. Full-width items are left unchanged.
 */
package com.brarotia.club.module.club

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils

class GridSpacingDecoration : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

    val layoutParams = view.layoutParams as? GridLayoutManager.LayoutParams ?: return

    // The padding replaces any padding the view already has.
    if (layoutParams.spanSize == 1) {
      if (layoutParams.spanIndex == 0) {
        view.setPadding(DensityUtils.dpToPx(10), 0, 0, 0)
      } else {
        view.setPadding(0, 0, DensityUtils.dpToPx(10), 0)
      }
    }

  }
}
