/*
 * Second step of the chain: calls joinImGroup with InitLoadAction as its callback, then
 * updateSelfInfo.
 */
package com.brarotia.club.module.live

class JoinImAction(private val fragment: LivePullStreamV2Fragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.joinImGroup(InitLoadAction(fragment))
        fragment.viewModel.updateSelfInfo()

    }
}
