package com.brarotia.club.module.detail

import com.brarotia.club.utils.ActivityNavigator

internal class OpenVerifyPageAction(
    private val fragment: MomentDetailFragment
) : (() -> Unit) {
    override fun invoke() {
        // Opens the bind-number page, which verifies the account.
        ActivityNavigator.startSettingsType0(fragment.requireActivity())
    }
}
