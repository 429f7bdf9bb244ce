/*
 * On a thrown reply-creation failure, runs the error callback on the main dispatcher.
 */
package com.brarotia.club.module.detail.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateReplyCommentErrorLambda(
    val onCreateError: Function0<Unit>
){
    /**
     * Every throwable gets the same callback.
     */
    suspend operator fun invoke(scope: CoroutineScope, throwable: Throwable) {
        withContext(Dispatchers.Main) {
            onCreateError.invoke()
        }
    }
}
