/*
 * Triples the touch slop of a ViewPager2's inner RecyclerView by reflection on the private fields
 * mRecyclerView and mTouchSlop, so a drag must travel farther before paging starts.
 */
package com.brarotia.club.view

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * description: ViewPagerTouchSlop
 */
object ViewPagerTouchSlop {

    @JvmStatic
    fun tripleTouchSlop(viewPager: ViewPager2) {
        val recycleViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        recycleViewField.isAccessible = true
        val recycleView = recycleViewField[viewPager] as RecyclerView

        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        val touchSlop = touchSlopField[recycleView] as Int
        // Each call multiplies the stored value again, so two calls give nine times the original.
        touchSlopField.set(recycleView, touchSlop * 3)
    }
}
