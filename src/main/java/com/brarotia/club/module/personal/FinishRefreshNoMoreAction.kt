package com.brarotia.club.module.personal

import app.databinding.ChatFragmentBinding
import kotlin.jvm.internal.Lambda

internal class FinishRefreshNoMoreAction(
    private val binding: ChatFragmentBinding,
    private val fragment: ChatFragment
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        binding.refreshLayout.finishRefresh()
        // Calls finishRefresh() and turns off load-more at once, with no delayed scroll.
        fragment.requireViewModel().setLoadMoreEnabled(false)
    }

}
