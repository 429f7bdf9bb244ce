/*
 * Shows a confirm dialog with a verification hint. The onConfirm callback opens login, and the
 * onCancel callback does nothing.
 */
package com.brarotia.club.module.detail

import com.brarotia.club.R
import com.brarotia.club.utils.XPopUtils

internal class VerifyAction(private val fragment: MomentDetailFragment) : Function0<Unit> {
    override fun invoke() {
        XPopUtils.showConfirmDialog(
            fragment.requireActivity(),
            R.string.comment_verify_hint,
            onCancel = NoOpAction,
            onConfirm = LoginAction(fragment),
            leftTip = R.string.to_verify,
            rightTip = R.string.verify_try_later
        )
    }
}
