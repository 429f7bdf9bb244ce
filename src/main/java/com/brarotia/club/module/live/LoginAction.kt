/*
 * Starts the IM login through the view model, handing it a JoinGroupAction for the same fragment
 * as callback.
 */
package com.brarotia.club.module.live

internal class LoginAction(private val fragment: LivePushStreamFragment) :
    Function0<Unit> {
    override fun invoke() {
        // 登录 IM
        fragment.viewModel.loginIM(
            JoinGroupAction(fragment),
        )
    }
}
