package com.brarotia.club.module.live

class SigExpiredRefresh(private val listener: LivePullStreamV2Fragment.IMListener) : () -> Unit {
    override fun invoke() {
        // Does nothing when the listener's fragment reference returns null.
        listener.fragmentRef.get()?.onBack()
    }
}
