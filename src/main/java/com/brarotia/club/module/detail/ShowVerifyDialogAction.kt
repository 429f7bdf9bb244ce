/*
 * Shows a confirm dialog with the comment_verify_hint text and the to_verify and verify_try_later
 * button labels. Confirm runs OpenVerifyPageAction and cancel runs the no-op EmptyVerifyAction.
 */
package com.brarotia.club.module.detail

import com.brarotia.club.R
import com.brarotia.club.utils.XPopUtils

internal class ShowVerifyDialogAction(
    private val fragment: MomentDetailFragment
) : (() -> Unit) {
    override fun invoke() {
        XPopUtils.showConfirmDialog(
            fragment.requireActivity(),
            R.string.comment_verify_hint,
            onCancel = EmptyVerifyAction,
            onConfirm = OpenVerifyPageAction(fragment),
            leftTip = R.string.to_verify,
            rightTip = R.string.verify_try_later
        )
    }
}
