/*
 * Sends a join request through the club repository and, only when the response counts as a
 * success, runs the caller's callback on the main dispatcher.
 */
package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ResponseUtils

suspend inline fun PlaybackDetailViewModel.joinClubRequest(clubID: Int, crossinline onJoinSucceed: () -> Unit) {
        // Zero or negative IDs return early without any request.
        if (clubID <= 0) return
        val joinClubId = clubID

        val joinClubResponse = clubRepo.joinClub(joinClubId)
        if (ResponseUtils.isSuccess(joinClubResponse)) {
            withContext(Dispatchers.Main) {
                notifyJoinClubSucceeded(onJoinSucceed)
            }
        }
}
