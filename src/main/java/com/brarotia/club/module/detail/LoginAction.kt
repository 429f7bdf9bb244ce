/*
 * Starts the login screen from the host activity of the moment detail fragment when invoked.
 */
package com.brarotia.club.module.detail

import com.brarotia.club.utils.ActivityNavigator

internal class LoginAction(private val fragment: MomentDetailFragment) : Function0<Unit> {
    override fun invoke() {
        ActivityNavigator.startLogin(fragment.requireActivity())
    }
}
