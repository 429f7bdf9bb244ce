/*
 * Ends the refresh at once, then after one second sets loading to true, pageState to 0 and scrolls
 * the message list to its last item.
 */
package com.brarotia.club.module.personal

import androidx.lifecycle.lifecycleScope
import app.databinding.ChatFragmentBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

internal class ConversationStartSucceeded(
    private val binding: ChatFragmentBinding,
    private val fragment: ChatFragment
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        binding.refreshLayout.finishRefresh()
        // The coroutine runs in the fragment's lifecycleScope, so the delayed steps are cancelled
        // when that lifecycle is destroyed.
        fragment.lifecycleScope.launch {
            delay(1000L)
            fragment.requireViewModel().loading.value = true
            fragment.requireViewModel().pageState.value = 0
            binding.messageList.scrollToPosition(fragment.adapter.itemCount - 1)
        }
    }
}
