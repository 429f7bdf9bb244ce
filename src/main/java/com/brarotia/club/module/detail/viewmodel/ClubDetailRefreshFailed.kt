/*
 * Makes the same single change as applyClubDetailFailed: load state becomes 3.
 */
package com.brarotia.club.module.detail.viewmodel

private suspend inline fun MomentDetailViewModel.applyClubDetailRefreshFailed() {
    loadStateLive.value = 3
}
