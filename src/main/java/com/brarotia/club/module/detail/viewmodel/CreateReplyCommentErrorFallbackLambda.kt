/*
 * Runs the reply-creation error callback without switching dispatcher.
 */
package com.brarotia.club.module.detail.viewmodel

class CreateReplyCommentErrorFallbackLambda(
    val onCreateError: Function0<Unit>
){
    suspend operator fun invoke() {
        onCreateError.invoke()
    }
}
