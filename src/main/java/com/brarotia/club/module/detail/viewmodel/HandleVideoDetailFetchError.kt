/*
 * Routes a failed detail fetch: error code "1034" goes to onContentDeleted, and any other code
 * posts load state 3.
 */
package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.module.detail.response.VideoDetailPageBean
import com.brarotia.core.network.response.ApiResponse

internal fun handleVideoDetailFetchError(
    response: ApiResponse<VideoDetailPageBean>,
    onContentDeleted: () -> Unit,
    viewModel: VideoDetailViewModel,
) {
    if (response.code == "1034") {
        onContentDeleted.invoke()
    } else {
        viewModel.loadStateLiveData.postValue(3)
    }
}
