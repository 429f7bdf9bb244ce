/*
 * Flips the view model's mic-enabled flag. An unset value counts as enabled, so the first toggle
 * writes false.
 */
package com.brarotia.club.module.live

internal class ToggleMicAction(
    private val fragment: LivePullStreamV2Fragment,
) : Function0<Unit> {

    override fun invoke() {
        with(LivePullStreamV2Fragment.getViewModel(fragment)) {
            micEnabledData().value = !(micEnabledData().value ?: true)
        }
    }

}
