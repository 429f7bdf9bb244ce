/*
 * Ignores the given throwable; the list and LiveData stay unchanged.
 */
package com.brarotia.club.module.detail.viewmodel

internal suspend fun VideoDetailViewModel.unlikeCommentError(e: Throwable) {
}
