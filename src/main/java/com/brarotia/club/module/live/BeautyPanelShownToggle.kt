package com.brarotia.club.module.live

internal class BeautyPanelShownToggle(private val fragment: LivePushStreamFragment) :
    Function0<Unit> {
    override fun invoke() {
        // A null value counts as hidden, so the first toggle shows the panel.
        fragment.viewModel.giftsShown.value = !(fragment.viewModel.giftsShown.value ?: false)
    }
}
