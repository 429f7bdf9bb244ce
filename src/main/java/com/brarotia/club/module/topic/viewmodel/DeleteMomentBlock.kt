/*
 * Deletes content for a positive id, then removes that moment from the view model.
 */
package com.brarotia.club.module.topic.viewmodel

internal suspend fun deleteMomentBlock(
    viewModel: TopicViewModel,
    id: Int
) {
    if (id <= 0) return
    viewModel.topicRepo.deleteContent(id)
    viewModel.dispatchRemoveMoment(id)
}
