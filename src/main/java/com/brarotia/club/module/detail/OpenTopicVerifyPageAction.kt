package com.brarotia.club.module.detail

import com.brarotia.club.utils.ActivityNavigator

internal class OpenTopicVerifyPageAction(
    private val fragment: MomentDetailFragment
) : (() -> Unit) {
    override fun invoke() {
        // Same target as OpenVerifyPageAction: the identity verification web page.
        ActivityNavigator.startWebView(fragment.requireActivity(), fragment.viewModel.getIdentifyUrl())
    }
}
