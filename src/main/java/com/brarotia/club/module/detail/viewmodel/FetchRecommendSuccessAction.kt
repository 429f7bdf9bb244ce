/*
 * Sets the comment count to 0 on the main thread, then calls the finished callback.
 */
package com.brarotia.club.module.detail.viewmodel

internal class FetchRecommendSuccessAction(
    private val model: PlaybackDetailViewModel,
    private val onFetchFinished: Function0<Unit>
) {
    fun run() {
        model.commentCountLiveData.setValue(0)
        onFetchFinished()
    }
}
