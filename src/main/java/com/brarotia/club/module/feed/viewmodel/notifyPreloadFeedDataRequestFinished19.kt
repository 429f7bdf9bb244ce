/*
 * Only invokes the given callback, touching no view model state.
 */
package com.brarotia.club.module.feed.viewmodel

internal fun notifyPreloadFeedDataRequestFinished19(
    onRequestFinished: () -> Unit
) = onRequestFinished()
