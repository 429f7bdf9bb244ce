package com.brarotia.club.module.live

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LivePullStreamBinding

class ScrollTouchListener(private val fragment: LivePullStreamV2Fragment, private val binding: LivePullStreamBinding) : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // Records whether guestList can still scroll down, sampled at touch down and again at
            // touch up.
            fragment.viewModel.isLoadingLiveData.value = binding.guestList?.canScrollVertically(1) == true

        }
        if (e.getAction() == MotionEvent.ACTION_UP) {
            fragment.viewModel.isLoadingLiveData.value = binding.guestList?.canScrollVertically(1) == true

        }
        // Never claims the gesture; the default result lets the RecyclerView keep handling it.
        return super.onInterceptTouchEvent(rv, e)

    }
}
