/*
 * Handles an unsuccessful story response: code "1034" runs the deleted-content callback, and any
 * other code sets the load state to 3.
 */
package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.module.detail.response.StoryDetailPageBean
import com.brarotia.core.network.response.ApiResponse

internal suspend fun StoryDetailViewModel.fetchStoryDataResponse(
    response: ApiResponse<StoryDetailPageBean>,
    onContentDeleted: () -> Unit,
) {

    // Code 1034 means the content has been deleted
    if (response.code == "1034") {
        onContentDeleted.invoke()
    } else {
        loadStateLiveData.value = 3
    }
}
