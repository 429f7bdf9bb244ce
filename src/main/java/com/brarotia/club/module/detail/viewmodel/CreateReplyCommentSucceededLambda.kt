/*
 * Runs the reply success callback with no view-model state changes.
 */
package com.brarotia.club.module.detail.viewmodel

class CreateReplyCommentSucceededLambda(
    val onCreateSucceed: Function0<Unit>
){
    suspend operator fun invoke() {
        onCreateSucceed.invoke()
    }
}
