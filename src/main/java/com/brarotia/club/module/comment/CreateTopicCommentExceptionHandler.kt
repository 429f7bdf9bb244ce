/*
 * Turns a thrown create-topic-comment failure into the error callback, run on the main dispatcher
 * while the calling coroutine suspends.
 */
package com.brarotia.club.module.comment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateTopicCommentExceptionHandler(
  private val onCreateError: () -> Unit
) {

  suspend fun invoke(
    scope: CoroutineScope,
    e:Throwable
  ) {
    withContext(Dispatchers.Main){
      CreateTopicCommentErrorAction(onCreateError).invoke()
    }
  }

}
