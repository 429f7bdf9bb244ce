/*
 * Joins a club through the repository, and only on a success response runs the callback on the
 * main dispatcher.
 */
package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ResponseUtils

internal suspend fun StoryDetailViewModel.joinClub(clubID: Int, onJoinSucceed: () -> Unit) {
    // Non-positive IDs skip both the request and the callback.
    if (clubID <= 0) return
    val joinResponse =
        clubRepo.join(clubID.toString())
    if (ResponseUtils.isSuccess(joinResponse)) {
        withContext(Dispatchers.Main) {
            onJoinSucceed.invoke()
        }
    }
}
