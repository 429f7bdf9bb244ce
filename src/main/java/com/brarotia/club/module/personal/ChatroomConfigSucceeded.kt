/*
 * Stops the refresh spinner at once, then after a one-second delay sets loading to true and
 * pageState to 0 and scrolls the message list to its newest item.
 */
package com.brarotia.club.module.personal

import androidx.lifecycle.lifecycleScope
import app.databinding.ChatFragmentBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

internal class ChatroomConfigSucceeded(
    private val binding: ChatFragmentBinding,
    private val fragment: ChatFragment
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        binding.refreshLayout.finishRefresh()
        fragment.lifecycleScope.launch {
            delay(1000L)
            fragment.requireViewModel().loading.value = true
            fragment.requireViewModel().pageState.value = 0
            // The last index is itemCount - 1, so with 20 items the list scrolls to index 19.
            binding.messageList.scrollToPosition(fragment.adapter.itemCount - 1)
        }
    }

}
