/*
 * On a failed square load, sets offsetLive to 3 and tells the callback that more pages remain.
 */
package com.brarotia.club.module.topic.viewmodel

internal fun TopicViewModel.reportSquareLoadFailed(onRequestFinished: ((hasMore: Boolean) -> Unit)?) {
    offsetLive.value = 3
    onRequestFinished?.invoke(true)
}
