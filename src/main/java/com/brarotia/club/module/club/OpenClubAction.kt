/*
 * Opens the club screen for the view model's current clubId, tagged with a fixed source label;
 * when clubId holds no value, the call does nothing.
 */
package com.brarotia.club.module.club

import com.brarotia.club.utils.ActivityNavigator

/**
 * 描述：打开 Club 页面回调 lambda
 */
class OpenClubAction(private val clubFragment: ClubFragment) : () -> Unit {
    override fun invoke() {
        clubFragment.clubViewModel.clubId.value?.let { clubId ->
            ActivityNavigator.startClub(
                context = clubFragment.requireContext(),
                clubId = clubId,
                sourceTag = "Club主页"
            )
        }
    }
}
