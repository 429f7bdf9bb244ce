package com.brarotia.club.module.live

internal class GiftsShownToggle(private val fragment: LivePushStreamFragment) :
    Function0<Unit> {
    override fun invoke() {
        // A null value counts as hidden, so the first toggle shows the gifts.
        fragment.viewModel.giftsShown.value = !(fragment.viewModel.giftsShown.value ?: false)
    }
}
