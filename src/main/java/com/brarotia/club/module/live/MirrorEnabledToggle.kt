package com.brarotia.club.module.live

/**
 * Flips mirrorEnabled in the view model each time it is invoked.
 */
internal class MirrorEnabledToggle(private val fragment: LivePushStreamFragment) :
    Function0<Unit> {
    override fun invoke() {
        // A null value counts as enabled, so the first toggle turns mirroring off.
        fragment.viewModel.mirrorEnabled.value = !(fragment.viewModel.mirrorEnabled.value ?: true)
    }
}
