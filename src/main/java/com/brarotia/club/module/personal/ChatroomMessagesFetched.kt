package com.brarotia.club.module.personal

import app.databinding.ChatFragmentBinding
import kotlin.jvm.internal.Lambda

internal class ChatroomMessagesFetched(
    private val binding: ChatFragmentBinding
) : Lambda<Unit>(0), Function0<Unit> {

    /**
     * Only calls finishRefresh() on the refresh layout; nothing else changes.
     */
    override fun invoke() {
        binding.refreshLayout.finishRefresh()
    }

}
