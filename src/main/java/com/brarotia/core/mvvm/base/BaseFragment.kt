/*
 * Tracks whether the fragment is actually on screen by combining its hidden state with resume and
 * pause, and times each on-screen stretch. The flags `visible` and `paused` are shared by
 * `onHiddenChanged`, `onPause` and `onResume`, and each of them calls `startTiming` or
 * `stopTiming` only when it changes `visible`. Hidden changes are also passed down to every child
 * that is a `BaseFragment`. A finished stretch's length goes to `reportDuration`, and subclasses
 * name the page through `getPageName`.
 */
package com.brarotia.core.mvvm.base

import android.os.Bundle
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.ViewModelProvider
import dagger.android.support.DaggerFragment

abstract class BaseFragment : DaggerFragment() {

    /**
     * Must be assigned before first read; reading it unset throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /** [viewModelFactory] for callers that ask for it by its getter's name. */
    @JvmName("requireViewModelFactory")
    fun getViewModelFactory(): ViewModelProvider.Factory = viewModelFactory

    private var visible = false

    private var startTime: Long = 0

    /**
     * Resolved on first access through `requireActivity()`, so it must not be read before the
     * fragment is attached.
     */
    protected val backDispatcher: OnBackPressedDispatcher by lazy {
        requireActivity().onBackPressedDispatcher
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Stops timing only while it is both visible and resumed.
            if (visible && !paused) {
                visible = false
                stopTiming()
            }
        } else {
            // Before the first resume `paused` is still true, so showing the fragment does not
            // start timing yet; `onResume` starts it then.
            if (!visible && !paused) {
                visible = true
                startTiming()
            }
        }
        // Children receive the parent's value, so hiding a parent also ends their timing.
        for (fragment in getChildFragmentManager().getFragments()) {
            if (fragment is BaseFragment) {
                (fragment as BaseFragment).onHiddenChanged(hidden)
            }
        }
    }

    private var firstResume = true
    private var paused = true

    override fun onPause() {
        super.onPause()
        if (visible && !paused) {
            visible = false
            paused = true
            stopTiming()
        }
    }

    override fun onResume() {
        super.onResume()
        if (firstResume) {
            onFirstResume()
            firstResume = false
        }
        // If the fragment resumes while hidden, `paused` clears but timing waits until
        // `onHiddenChanged(false)`.
        if (!visible && paused) {
            paused = false
            if (!isHidden) {
                visible = true
                startTiming()
            }
        }
    }

    open fun onFirstResume() {}

    open fun stopTiming() {
        // Example: started at 1000 and stopped at 4500 gives 3500 ms.
        val millis = System.currentTimeMillis() - startTime
        startTime = 0
        reportDuration(millis)
    }

    open fun startTiming() {
        startTime = System.currentTimeMillis()
        reportStart()
    }

    // Only queries the page name; the duration is not reported anywhere.
    private fun reportDuration(durationMillis: Long) {
        getPageName()
    }

    private fun reportStart() {
        getPageName()
    }


    open fun getPageName(): String? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
