/*
 * Sets the comment count to 3 on the main thread, then calls the finished callback.
 */
package com.brarotia.club.module.detail.viewmodel

internal class FetchRecommendFailureAction(
    private val model: PlaybackDetailViewModel,
    private val onFetchFinished: Function0<Unit>
) {
    fun run() {
        model.commentCountLiveData.setValue(3)
        onFetchFinished()
    }
}
