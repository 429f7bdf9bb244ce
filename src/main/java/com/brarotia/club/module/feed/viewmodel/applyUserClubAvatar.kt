/*
 * Turns the avatar url_pattern from a club info response into a 40dp square resized URL, stores it
 * in titleLiveData, then runs the callback; a missing content, avatar or pattern becomes an empty
 * pattern.
 */
package com.brarotia.club.module.feed.viewmodel

import com.brarotia.core.network.response.ApiResponse
import com.brarotia.core.user.ClubInfoEx
import app.util.dp
import app.image.buildResizedUrl

suspend fun FeedDetailViewModel.applyUserClubAvatar(
    it: ApiResponse<ClubInfoEx>,
    onFetchAvatarFinished: () -> Unit
) {
    titleLiveData.value = buildResizedUrl(
        it.content?.avatar?.url_pattern.orEmpty(),
        40.dp,
        40.dp
    )
    onFetchAvatarFinished()
}
