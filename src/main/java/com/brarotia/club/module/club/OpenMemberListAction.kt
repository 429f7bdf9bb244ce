/*
 * Opens the member list for the current clubId, passing whether the loaded club is a group. A
 * missing is_group counts as false, and a null clubId skips navigation.
 */
package com.brarotia.club.module.club

import com.brarotia.club.utils.ActivityNavigator

/**
 * 描述：打开成员列表回调 lambda，并传入群组/俱乐部标识
 */
class OpenMemberListAction(private val clubFragment: ClubFragment) : () -> Unit {
    override fun invoke() {
        val isGroup = clubFragment.clubViewModel.clubPage.value?.club_info?.club_info?.is_group ?: false
        clubFragment.clubViewModel.clubId.value?.let { id ->
            ActivityNavigator.startKmmMember(
                context = clubFragment.requireContext(),
                clubId = id,
                isGroupClub = isGroup
            )
        }
    }
}
