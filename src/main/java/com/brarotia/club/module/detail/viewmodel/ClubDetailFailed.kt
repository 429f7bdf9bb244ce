/*
 * Sets the shared load state to 3, as the other error handlers do.
 */
package com.brarotia.club.module.detail.viewmodel

private suspend inline fun MomentDetailViewModel.applyClubDetailFailed() {
    loadStateLive.value = 3
}
