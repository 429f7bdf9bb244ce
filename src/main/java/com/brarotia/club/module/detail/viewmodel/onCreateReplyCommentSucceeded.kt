/*
 * Runs the success callback directly, without the load-state reset done for comments.
 */
package com.brarotia.club.module.detail.viewmodel

internal fun VideoDetailViewModel.onCreateReplyCommentSucceeded(onCreateSucceed: () -> Unit) {
    onCreateSucceed.invoke()
}
