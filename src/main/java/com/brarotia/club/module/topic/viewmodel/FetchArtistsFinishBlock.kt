/*
 * On finish, also sets the offset to 3 and passes the current artists data to the callback.
 */
package com.brarotia.club.module.topic.viewmodel

import com.brarotia.club.module.topic.response.ArtistsDataBean

internal suspend fun fetchArtistsFinishBlock(
    viewModel: TopicViewModel,
    onRequestFinished: ((ArtistsDataBean?) -> Unit)?
) {
    viewModel.offsetLive.value = 3
    onRequestFinished?.invoke(viewModel.artistsData.value)
}
