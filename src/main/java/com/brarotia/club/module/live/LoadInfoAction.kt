/*
 * First step of the chain: calls loginIM with a JoinImAction to run next.
 */
package com.brarotia.club.module.live

class LoadInfoAction(private val fragment: LivePullStreamV2Fragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.loginIM(JoinImAction(fragment))
    }
}
