package com.brarotia.club.module.detail

import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R

/**
 * Reports a failed comment and clears the input.
 */
internal class CommentFailedAction(
    private val fragment: PlaybackDetailFragment,
) : () -> Unit {
    override fun invoke() {
        ToastUtils.showShort(R.string.comment_failed)
        // The typed text is cleared on failure too, so it is not kept.
        fragment.vm.commentText().value = ""
    }
}
