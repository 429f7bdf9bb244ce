/*
 * Shows a confirm dialog with the comment_verify_hint text and the to_verify and verify_try_later
 * button labels. Confirm opens the verify web page and cancel does nothing.
 * TopicCommentSubmitAction passes it as the third callback to createComment.
 */
package com.brarotia.club.module.detail

import com.brarotia.club.R
import com.brarotia.club.utils.XPopUtils

internal class ShowTopicVerifyDialogAction(
    private val fragment: MomentDetailFragment
) : (() -> Unit) {
    override fun invoke() {
        XPopUtils.showConfirmDialog(
            fragment.requireActivity(),
            R.string.comment_verify_hint,
            onCancel = EmptyTopicVerifyAction,
            onConfirm = OpenTopicVerifyPageAction(fragment),
            leftTip = R.string.to_verify,
            rightTip = R.string.verify_try_later
        )
    }
}
