/*
 * Turns a thrown create-reply failure into the error callback, run on the main dispatcher while
 * the calling coroutine suspends.
 */
package com.brarotia.club.module.comment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateReplyCommentExceptionHandler(
  private val onCreateError: () -> Unit
) {

  suspend fun invoke(
    scope: CoroutineScope,
    e:Throwable
  ) {
    withContext(Dispatchers.Main){
      CreateReplyCommentErrorAction(onCreateError).invoke()
    }
  }

}
