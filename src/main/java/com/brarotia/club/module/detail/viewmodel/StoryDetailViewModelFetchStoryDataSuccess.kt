/*
 * Applies a successful story response to the view model: it sets the subscribed and free flags and
 * the title, then runs the callback and sets the load state to 0.
 */
package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.module.detail.response.StoryDetailPageBean
import com.brarotia.core.network.response.ApiResponse

internal suspend fun StoryDetailViewModel.fetchStoryDataSuccess(
    response: ApiResponse<StoryDetailPageBean>,
    onRequestSucceed: () -> Unit,
) {
    // If content, club or membership status is null, the flag becomes null.
    submittingLiveData.value = response.content?.club?.membership_status?.subscribed
    replyingLiveData.value = response.content?.is_free
    // The title becomes empty if any part of the club info chain is null.
    val clubName = response.content?.club?.club_info?.name ?: ""
    storyTitle = clubName
    onRequestSucceed.invoke()
    loadStateLiveData.value = 0
}
