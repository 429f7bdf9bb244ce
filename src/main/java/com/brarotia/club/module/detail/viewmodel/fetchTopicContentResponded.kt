package com.brarotia.club.module.detail.viewmodel

import com.brarotia.club.module.topic.response.TopicDetailPageBean
import com.brarotia.core.network.response.ApiResponse

internal fun MomentDetailViewModel.fetchTopicContentResponded(
    response: ApiResponse<TopicDetailPageBean>,
    onContentDeleted: () -> Unit,
    onNeedCheckPermission: () -> Unit,
) {
    when (response.code) {
        "1019" -> {
            loadStateLive.value = 0
            verifyLiveData.value = true
            // Code "1019" shows verification, but the callback fires only when the club id is known
            // (the page then offers to join the club).
            clubId?.let {
                onNeedCheckPermission.invoke()
            }
        }
        "1034" -> {
            verifyLiveData.value = false
            onContentDeleted.invoke()
        }
        else -> {
            verifyLiveData.value = false
            // Every other code, including success, gets share count 3, the same as a failed
            // request.
            loadStateLive.value = 3
        }
    }
}
