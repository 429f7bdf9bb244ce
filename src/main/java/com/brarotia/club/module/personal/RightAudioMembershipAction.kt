/*
 * Opens the membership screen for the view model's clubId with a fixed source label, and returns
 * early without navigating when clubId is null.
 */
package com.brarotia.club.module.personal

import com.brarotia.club.utils.ActivityNavigator
import kotlin.jvm.internal.Lambda

internal class RightAudioMembershipAction(
    private val fragment: ChatFragment
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        fragment.requireViewModel().clubId ?: return
        ActivityNavigator.startMembership(
            context = fragment.requireContext(),
            clubId = fragment.requireViewModel().clubId!!,
            source = "艺人主页"
        )
    }

}
