/*
 * Sets loadStateLive to 3, as a failed comment fetch does, and then runs the callback.
 */
package com.brarotia.club.module.detail.viewmodel

internal fun finishRecommendCommentFetch(model: MomentDetailViewModel, onFetchFinished: () -> Unit) {
    model.loadStateLive.value = 3
    onFetchFinished()
}
