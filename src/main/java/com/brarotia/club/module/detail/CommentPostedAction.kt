package com.brarotia.club.module.detail

import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R

/**
 * Reports a posted comment and clears the input.
 */
internal class CommentPostedAction(
    private val fragment: PlaybackDetailFragment,
) : () -> Unit {
    override fun invoke() {
        ToastUtils.showShort(R.string.comment_succeed)
        // Clearing after the toast leaves the input empty for the next comment.
        fragment.viewModel.inputTextLiveData.value = ""
    }
}
