package com.brarotia.club.module.detail

import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R

/**
 * Reports a failed comment and clears the input.
 */
internal class CommentFailedFallbackAction(
    private val fragment: PlaybackDetailFragment,
) : () -> Unit {
    /**
     * Same behaviour as CommentFailedAction: failure toast, then the input is emptied.
     */
    override fun invoke() {
        ToastUtils.showShort(R.string.comment_failed)
        fragment.viewModel.inputTextLiveData.value = ""
    }
}
