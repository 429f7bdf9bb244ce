/*
 * Joins a club through clubRepo, either as an extension on MomentDetailViewModel or with a
 * VideoDetailViewModel argument. Ids of 0 or below return at once, and only a successful response
 * runs the callback, switched to the main dispatcher.
 */
package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ResponseUtils

internal suspend fun MomentDetailViewModel.joinClub(
    clubID: Int,
    onJoinSucceed: () -> Unit,
) {
    if (clubID <= 0) return

    val response = clubRepo.joinClub(clubID)
    if (ResponseUtils.isSuccess(response)) {
        withContext(Dispatchers.Main) {
            onJoinSucceed.invoke()
        }
    }
}

internal suspend fun joinClub(
    clubId: Int,
    viewModel: VideoDetailViewModel,
    onJoinSucceed: () -> Unit,
) {
    if (clubId <= 0) {
        return
    }
    val response = viewModel.clubRepo.joinClub(clubId)
    if (ResponseUtils.isSuccess(response)) {
        withContext(Dispatchers.Main) {
            onJoinSucceed.invoke()
        }
    }
}
