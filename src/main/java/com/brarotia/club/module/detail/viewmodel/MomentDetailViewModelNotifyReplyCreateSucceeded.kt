/*
 * Passes a reply success to the callback without changing view model state.
 */
package com.brarotia.club.module.detail.viewmodel

internal fun MomentDetailViewModel.notifyReplyCreateSucceeded(onCreateSucceed: () -> Unit) {
    onCreateSucceed.invoke()
}
