/*
 * Ends the refresh, schedules the one-second delayed reset (loading true, pageState 0, scroll to
 * the last item), then disables load-more.
 */
package com.brarotia.club.module.personal

import androidx.lifecycle.lifecycleScope
import app.databinding.ChatFragmentBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

internal class ScrollToBottomNoMoreAction(
    private val binding: ChatFragmentBinding,
    private val fragment: ChatFragment
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        binding.refreshLayout.finishRefresh()
        fragment.lifecycleScope.launch {
            delay(1000L)
            fragment.requireViewModel().loading.value = true
            fragment.requireViewModel().pageState.value = 0
            binding.messageList.scrollToPosition(fragment.adapter.itemCount - 1)
        }
        // This runs before the delayed steps, because the coroutine suspends at delay and launch
        // returns without waiting for it.
        fragment.requireViewModel().setLoadMoreEnabled(false)
    }

}
