/*
 * Wraps the reply success callback; invoke runs it with no other work.
 */
package com.brarotia.club.module.comment

class CreateReplyCommentSucceedAction(
  private val onCreateSucceed: () -> Unit
) {
  fun invoke() {
    onCreateSucceed.invoke()
  }
}
