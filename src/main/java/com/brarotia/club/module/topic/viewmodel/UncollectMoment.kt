/*
 * Uncollects a positive moment id on the server, then applies the local collect status.
 */
package com.brarotia.club.module.topic.viewmodel

internal suspend fun TopicViewModel.uncollectMoment(momentId: Int) {
    if (momentId > 0) {
        collectRepo.uncollectPost(momentId.toString())
        applyCollectStatus(momentId)
    }
}
