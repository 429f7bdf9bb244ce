/*
 * Only invokes the given callback, touching no view model state.
 */
package com.brarotia.club.module.feed.viewmodel

internal fun notifyPreloadFeedDataRequestFinished16(
    onRequestFinished: () -> Unit
) = onRequestFinished()
