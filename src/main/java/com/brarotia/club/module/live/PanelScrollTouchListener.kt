/*
 * Watches touches on a RecyclerView without taking them. On each press and release, it stores in
 * isLoadingLiveData whether memberList can still scroll further down.
 */
package com.brarotia.club.module.live

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LivePullStreamBinding

class PanelScrollTouchListener(private val fragment: LivePullStreamV2Fragment, private val binding: LivePullStreamBinding) : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.viewModel.isLoadingLiveData.value = binding.memberList.canScrollVertically(1)

        }
        if (e.getAction() == MotionEvent.ACTION_UP) {
            fragment.viewModel.isLoadingLiveData.value = binding.memberList.canScrollVertically(1)

        }
        // Delegating keeps the default result of false, so the list still receives every touch.
        return super.onInterceptTouchEvent(rv, e)

    }
}
