package com.brarotia.club.module.topic.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class UnlikeMomentBlock(private val momentID: Int, private val model: TopicViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Non-positive IDs skip both the unlikePost call and the like-status update.
        if (momentID > 0) {
            model.likeRepo.unlikePost(momentID.toString())
            model.applyLikeStatus(momentID)
        }
    }
}
