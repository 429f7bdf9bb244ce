/*
 * Takes a failure from the like toggle and discards it without action.
 */
package com.brarotia.club.module.feed.viewmodel

internal fun exchangeFeedLikeError(throwable: Throwable) {
}
