package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.module.club.response.ClubPageBean
import com.brarotia.core.network.response.ApiResponse

/**
 * Resets loadStateLive to 0, the value the failure paths replace with 3.
 */
private suspend inline fun MomentDetailViewModel.applyClubDetail(response: ApiResponse<ClubPageBean>) {
    loadStateLive.value = 0
    // Falls back to an empty name when content or either club_info level is missing.
    clubName = response.content?.club_info?.club_info?.name ?: ""
    refreshingLive.value = response.content?.club_info?.membership_status?.subscribed
}
