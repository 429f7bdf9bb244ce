/*
 * Sends a collect request for a positive id, then marks that id collected on the view model.
 */
package com.brarotia.club.module.topic.viewmodel

internal suspend fun collectMomentBlock(
    viewModel: TopicViewModel,
    id: Int
) {
    if (id <= 0) return
    viewModel.collectRepo.collectPost(id.toString())
    viewModel.applyCollectStatus(id)
}
