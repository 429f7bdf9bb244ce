package com.brarotia.club.module.detail.viewmodel

// Failures are ignored.
internal fun StoryDetailViewModel.uncollectError(e: Throwable) {
}
