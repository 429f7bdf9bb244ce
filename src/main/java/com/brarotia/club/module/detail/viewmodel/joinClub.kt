package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ResponseUtils

internal suspend fun MomentDetailViewModel.joinClub(
    clubID: Int,
    onJoinSucceed: () -> Unit,
) {
    // Non-positive ids return without a request.
    if (clubID <= 0) return

    val response = clubRepo.joinClub(clubID.toString())
    if (ResponseUtils.isSuccess(response)) {
        // The callback runs on the main thread and only on success. A failure is silent.
        withContext(Dispatchers.Main) {
            onJoinSucceed.invoke()
        }
    }
}
