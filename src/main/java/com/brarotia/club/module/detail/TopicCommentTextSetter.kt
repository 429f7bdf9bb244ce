/*
 * Text-change callback that copies each new string into commentDraftLive without any check.
 */
package com.brarotia.club.module.detail

internal class TopicCommentTextSetter(
    private val fragment: MomentDetailFragment
) : ((String) -> Unit) {
    override fun invoke(text: String) {
        fragment.viewModel.commentDraftLive.value = text
    }
}
