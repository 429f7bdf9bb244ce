/*
 * Accepts a failure from collecting a feed and does nothing with it.
 */
package com.brarotia.club.module.feed.viewmodel

internal fun exchangeFeedCollectError(throwable: Throwable) {
}
