/*
 * Likes a positive moment id on the server, then applies the local like status.
 */
package com.brarotia.club.module.topic.viewmodel

internal suspend fun TopicViewModel.likeMoment(momentId: Int) {
    if (momentId > 0) {
        likeRepo.likePost(momentId.toString())
        applyLikeStatus(momentId)
    }
}
