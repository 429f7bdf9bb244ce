/*
 * On success, resets the offset to 0 and passes the current artists data to the optional callback.
 */
package com.brarotia.club.module.topic.viewmodel

import com.brarotia.club.module.topic.response.ArtistsDataBean

internal suspend fun fetchArtistsSuccessBlock(
    viewModel: TopicViewModel,
    onRequestFinished: ((ArtistsDataBean?) -> Unit)?
) {
    viewModel.offsetLive.value = 0
    onRequestFinished?.invoke(viewModel.artistsData.value)
}
