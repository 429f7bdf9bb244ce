package com.brarotia.club.module.live

/**
 * Flips beautyEnabled in the view model each time it is invoked.
 */
internal class BeautyEnabledToggle(private val fragment: LivePushStreamFragment) :
    Function0<Unit> {
    override fun invoke() {
        // A null value counts as enabled, so the first toggle turns beauty off.
        fragment.viewModel.beautyEnabled.value = !(fragment.viewModel.beautyEnabled.value ?: true)
    }
}
