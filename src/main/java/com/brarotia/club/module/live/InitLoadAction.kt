/*
 * Passed to joinImGroup by JoinImAction. It registers IM listeners, then starts the live-numbers,
 * comment, gift and notification loops.
 */
package com.brarotia.club.module.live

class InitLoadAction(private val fragment: LivePullStreamV2Fragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.registerImListeners()
        fragment.viewModel.startLiveNumbersCountLoop()
        fragment.viewModel.startIMCommentLoop()
        fragment.viewModel.startIMGiftsLoop()
        // Each notification from this loop is rendered by a NotificationConsumer bound to the same
        // fragment.
        fragment.viewModel.startIMNotificationLoop(NotificationConsumer(fragment))

    }
}
