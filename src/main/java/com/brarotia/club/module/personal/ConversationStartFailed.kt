package com.brarotia.club.module.personal

import app.databinding.ChatFragmentBinding
import kotlin.jvm.internal.Lambda

internal class ConversationStartFailed(
    private val binding: ChatFragmentBinding
) : Lambda<Unit>(0), Function0<Unit> {

    /**
     * Only calls finishRefresh() on the refresh layout; no view model state changes.
     */
    override fun invoke() {
        binding.refreshLayout.finishRefresh()
    }
}
