/*
 * Sets the load state to 3 when fetching story data fails.
 */
package com.brarotia.club.module.detail.viewmodel

internal suspend fun StoryDetailViewModel.fetchStoryDataFailure() {
    loadStateLiveData.value = 3
}
