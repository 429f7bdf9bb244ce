package com.brarotia.club.module.comment

class CreateTopicCommentSucceedAction(
  private val viewModel: CommentViewModel,
  private val onCreateSucceed: () -> Unit
) {
  fun invoke() {
    // A null count is left alone; only exactly 6 (no comments) becomes 0.
    viewModel.commentCount.value?.run {
      if (this == 6) {
        viewModel.commentCount.value = 0
      }
    }
    onCreateSucceed.invoke()
  }
}
