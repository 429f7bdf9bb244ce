package com.brarotia.club.module.detail

import com.brarotia.club.utils.ActivityNavigator

internal class LoginAction(private val fragment: MomentDetailFragment) : Function0<Unit> {
    override fun invoke() {
        // Forwards the view model's user token when opening the login screen.
        ActivityNavigator.startLogin(
            fragment.requireActivity(),
            fragment.getViewModelOf().userToken
        )
    }
}
