/*
 * Copies a fetched detail page into the view model, tolerating any missing level, then posts load
 * state 0 and runs the success callback.
 */
package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.module.detail.response.VideoDetailPageBean
import com.brarotia.core.network.response.ApiResponse

internal fun applyVideoDetailPage(
    viewModel: VideoDetailViewModel,
    response: ApiResponse<VideoDetailPageBean>,
    onRequestSucceed: () -> Unit,
) {
    viewModel.loadingLiveData.value = response.content?.club?.membership_status?.subscribed

    viewModel.verifyLiveData.value = response.content?.is_free

    val clubName = response.content?.club?.club_info?.name ?: ""

    viewModel.clubName = clubName
    // postValue delivers later, unlike the direct value assignments above.
    viewModel.loadStateLiveData.postValue(0)
    onRequestSucceed.invoke()
}
