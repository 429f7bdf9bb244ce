package com.brarotia.club.module.detail

import com.blankj.utilcode.util.ToastUtils
import com.brarotia.club.R

/**
 * Shown when creating a topic comment fails (moment detail), or a comment fails (playback detail).
 */
internal class CommentFailedAction private constructor(
    private val fragment: MomentDetailFragment?,
    private val playbackFragment: PlaybackDetailFragment?,
) : Function0<Unit> {
    constructor(fragment: MomentDetailFragment) : this(fragment, null)
    constructor(fragment: PlaybackDetailFragment) : this(null, fragment)

    override fun invoke() {
        ToastUtils.showShort(R.string.comment_failed)
        // Clears the text that TopicCommentHandler stored, so the failed comment is not kept.
        fragment?.viewModel?.commentDraftLive?.value = ""
        // The typed text is cleared on failure too, so it is not kept.
        playbackFragment?.viewModel?.inputTextLiveData?.value = ""
    }
}
