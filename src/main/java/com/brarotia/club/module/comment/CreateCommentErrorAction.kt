/*
 * Holds the comment error callback and runs it on each invoke.
 */
package com.brarotia.club.module.comment

class CreateCommentErrorAction(
  private val onCreateError: () -> Unit
) {

  fun invoke() {
    onCreateError.invoke()
  }

}
