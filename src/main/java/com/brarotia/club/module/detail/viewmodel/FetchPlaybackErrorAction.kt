/*
 * Sets the comment count LiveData to 3 with setValue, which must run on the main thread.
 */
package com.brarotia.club.module.detail.viewmodel

internal class FetchPlaybackErrorAction(private val model: PlaybackDetailViewModel) {
    fun run() {
        model.commentCountLiveData.setValue(3)
    }
}
