package com.brarotia.club.module.detail

import com.brarotia.club.utils.ActivityNavigator

internal class OpenTopicVerifyPageAction(
    private val fragment: MomentDetailFragment
) : (() -> Unit) {
    override fun invoke() {
        // Same target as OpenVerifyPageAction: the bind-number page.
        ActivityNavigator.startSettingsType0(fragment.requireActivity())
    }
}
