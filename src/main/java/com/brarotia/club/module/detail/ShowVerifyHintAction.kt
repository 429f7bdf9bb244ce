/*
 * Shows a titled confirm dialog asking the user to verify; confirming opens the identify page, and
 * cancelling does nothing.
 */
package com.brarotia.club.module.detail

import com.brarotia.club.R
import com.brarotia.club.utils.XPopUtils

/**
 * Asks the user to verify before commenting.
 */
internal class ShowVerifyHintAction(
    private val fragment: PlaybackDetailFragment,
) : () -> Unit {
    override fun invoke() {
        // Needs an attached fragment, since requireActivity throws otherwise.
        XPopUtils.showTitledConfirmDialog(
            fragment.requireActivity(),
            R.string.comment_verify_hint,
            onCancel = VerifyNoOpAction,
            onConfirm = OpenVerifyAction(fragment),
            confirmText = R.string.to_verify,
            cancelText = R.string.verify_try_later,
        )
    }
}
