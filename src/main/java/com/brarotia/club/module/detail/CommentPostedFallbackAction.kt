package com.brarotia.club.module.detail

import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R

/**
 * Reports a posted comment and clears the input.
 */
internal class CommentPostedFallbackAction(
    private val fragment: PlaybackDetailFragment,
) : () -> Unit {
    /**
     * Same behaviour as CommentPostedAction: success toast, then the input is emptied.
     */
    override fun invoke() {
        ToastUtils.showShort(R.string.comment_succeed)
        fragment.viewModel.inputTextLiveData.value = ""
    }
}
