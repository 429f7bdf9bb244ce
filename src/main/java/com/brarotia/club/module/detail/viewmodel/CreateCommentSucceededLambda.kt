/*
 * After a comment is created, resets a count of exactly one to zero, then runs the success
 * callback.
 */
package com.brarotia.club.module.detail.viewmodel

class CreateCommentSucceededLambda(
    val model: PlaybackDetailViewModel,
    val onCreateSucceed: Function0<Unit>
){
    suspend operator fun invoke() {
        model.commentCountLiveData.value?.let {
            if (it == 1) {
                model.commentCountLiveData.value = 0
            }
        }
        onCreateSucceed.invoke()
    }
}
