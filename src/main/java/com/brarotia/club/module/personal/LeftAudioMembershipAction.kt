/*
 * Opens the membership screen for the current club with a fixed source label, or returns silently
 * when clubId is null.
 */
package com.brarotia.club.module.personal

import com.brarotia.club.utils.ActivityNavigator

class LeftAudioMembershipAction(private val fragment: ChatFragment) : () -> Unit {
    override operator fun invoke() {
        val clubId = fragment.viewModel.clubId ?: return
        ActivityNavigator.startMembership(fragment.requireContext(), clubId, "艺人主页")
    }
}
