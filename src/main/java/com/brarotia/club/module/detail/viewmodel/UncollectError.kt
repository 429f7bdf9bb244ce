/*
 * Uncollect error hooks for the story and video view models, both with empty bodies.
 */
package com.brarotia.club.module.detail.viewmodel


// Failures are ignored.
internal fun StoryDetailViewModel.uncollectError(e: Throwable) {
}

internal fun VideoDetailViewModel.uncollectError(it: Throwable) {
}
