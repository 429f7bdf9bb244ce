package com.brarotia.club.module.detail.viewmodel

// Collect failures are ignored.
@Suppress("UNUSED_PARAMETER")
internal fun VideoDetailViewModel.ignoreCollectError(e: Throwable) {
}
