package com.brarotia.club.module.detail

import com.brarotia.club.utils.ActivityNavigator

internal class OpenTopicVerifyPageAction(
    private val fragment: MomentDetailFragment
) : (() -> Unit) {
    override fun invoke() {
        // Same target as OpenVerifyPageAction; userToken is read when confirm fires.
        ActivityNavigator.startVerifyPage(fragment.requireActivity(), fragment.commentVm.userToken)
    }
}
