package com.brarotia.club.module.detail

import com.brarotia.club.utils.ActivityNavigator

internal class OpenVerifyPageAction(
    private val fragment: MomentDetailFragment
) : (() -> Unit) {
    override fun invoke() {
        // Opens the verify page with userToken as read when confirm fires.
        ActivityNavigator.startVerifyPage(fragment.requireActivity(), fragment.commentVm.userToken)
    }
}
