package com.brarotia.club.module.live

class ShareAction(private val fragment: LivePullStreamV2Fragment) : () -> Unit {
    override fun invoke() {
        // Callback that only delegates to the fragment's shareApp.
        fragment.toShareApp()
    }
}
