/*
 * Passes a reply failure straight to the callback on the caller's thread.
 */
package com.brarotia.club.module.detail.viewmodel

internal fun MomentDetailViewModel.notifyReplyCreateError(onCreateError: () -> Unit) {
    onCreateError.invoke()
}
