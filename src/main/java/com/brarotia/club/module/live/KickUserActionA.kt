/*
 * Takes a kicked user's name and passes it to the fragment's view model.
 */
package com.brarotia.club.module.live

internal class KickUserActionA(
    private val fragment: LivePullStreamV2Fragment,
) : Function2<@ParameterName(name = "name") String, @ParameterName(name = "isMine") Boolean, Unit> {

    override fun invoke(
        name: String,
        isMine: Boolean,
    ) {
        // Passes a fresh KickOfflineHintActionA as the follow-up, so the view model can trigger
        // the kick-offline hint.
        LivePullStreamV2Fragment.getViewModel(fragment)
            .handleKickedUser(name, KickOfflineHintActionA(fragment))
    }

}
