/*
 * Holds the reply error callback and runs it on each invoke.
 */
package com.brarotia.club.module.comment

class CreateReplyCommentErrorAction(
  private val onCreateError: () -> Unit
) {

  fun invoke() {
    onCreateError.invoke()
  }

}
