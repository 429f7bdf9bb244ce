/*
 * Private helper that only runs the given finish callback.
 */
package com.brarotia.club.module.feed.viewmodel

private fun fetchCommentDataFinished(
  onFetchFinished: () -> Unit,
) {
  onFetchFinished.invoke()
}
